package fenvotro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;

import stdlib.AcrobatReaderDialog;

/** Help › Manual: the manual in the reader, or the note that it isn't found. */
public class HelpMenuTest {

    private EbsdOdfFrame w;

    @After
    public void close() {
        for (Window window : Window.getWindows()) {
            window.dispose();
        }
    }

    @Test
    public void manualNotFoundIsSaidInTheViewer() throws Exception {
        w = Fixture.frame();
        String note = Fixture.viewed(w, "Manual");
        assertEquals("C:\\CTR\\tmpfile", note);
        assertEquals(Arrays.asList("The instruction manual isn't found."), Fixture.read(note));
    }

    @Test
    public void acrobatOpensTheReaderDialog() throws Exception {
        w = Fixture.frame();
        Fixture.click(w, "Acrobat");
        boolean shown = false;
        for (Window window : Window.getWindows()) {
            shown |= window instanceof AcrobatReaderDialog && window.isShowing();
        }
        assertTrue(shown);
    }
}
