package stdlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;

/** Rounding, the text writer and the settings files, as the window's jobs use them. */
public class LibraryTest {

    @Test
    public void roundKeepsValuesPastTheIntRange() {
        // 123456789.1234 times 10^4 is 1234567891234, which is past the int maximum of 2147483647.
        // The value must still come back exactly, so the delta is 0.
        assertEquals(123456789.1234, Marume.round(123456789.1234, 4), 0);
        // The fifth decimal rounds away from zero: -30000.123456 gives -30000.12346.
        assertEquals(-30000.12346, Marume.round(-30000.123456, 5), 0);
    }

    @Test
    public void writerMakesTheFoldersOfItsPath() {
        // a plain name has none
        assertTrue(new TextFileWriter("plain.txt").writeLines(new String[] { "x" }));
        assertTrue(new File("plain.txt").exists());
        // a relative folder is made below the home path, its first folder too
        new TextFileWriter("first\\second", "f.txt");
        assertTrue(new File(Home.getHomePath() + "\\first\\second").isDirectory());
        // a file that cannot be written is reported
        assertFalse(new TextFileWriter("missing/f.txt").writeLines(new String[] { "x" }));
    }

    @Test
    public void emptySettingsFilesFallBack() throws Exception {
        File home = new File("C:\\CTR\\home.TXT");
        File inHome = new File("C:\\CTR\\Home", "dirfile");
        File dirfile = new File("C:\\CTR\\Home\\dirfile");
        try {
            home.createNewFile();
            // An empty home.TXT makes the home path fall back to "C:".
            assertEquals("C:", Home.getHomePath());
            inHome.getParentFile().mkdirs();
            inHome.createNewFile();
            new java.io.FileOutputStream(dirfile).close();
            assertEquals("C:\\", new GetHomeDir().getDirectory());
        } finally {
            // inHome and dirfile name the same file, so only the first of these two deletes finds
            // it.
            home.delete();
            inHome.delete();
            dirfile.delete();
        }
    }
}
