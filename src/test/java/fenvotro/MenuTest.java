/*
 * Checks three menu items of a frame built by Fixture: Exit ends the program with status 0, Manual
 * hands the viewer a note file saying the manual is missing, and Acrobat shows an
 * AcrobatReaderDialog.
 */
package fenvotro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Window;
import java.security.Permission;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;

import stdlib.AcrobatReaderDialog;

/** The menus: File › Exit, Help › Version and Help › Manual. */
public class MenuTest {

    private EbsdOdfFrame w;

    /**
     * Disposing every window after each test keeps one test's frames and dialogs out of the next
     * test's Window.getWindows scan.
     */
    @After
    public void close() {
        for (Window window : Window.getWindows()) {
            window.dispose();
        }
    }

    @Test
    public void exitEndsTheProgramAndVersionDoesNot() throws Exception {
        w = Fixture.frame();
        SecurityManager before = System.getSecurityManager();
        // This manager allows all permissions but turns System.exit into a SecurityException
        // carrying the status, so the test JVM survives and the status can be checked.
        System.setSecurityManager(new SecurityManager() {
            public void checkPermission(Permission permission) {
            }

            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            Fixture.click(w, "Version");
            Fixture.click(w, "Exit");
            fail("no exit");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            // Restoring the earlier manager in finally keeps the exit trap from outliving this
            // test, even when an assertion fails.
            System.setSecurityManager(before);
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
            // The |= keeps shown true once any showing AcrobatReaderDialog turns up.
            shown |= window instanceof AcrobatReaderDialog && window.isShowing();
        }
        assertTrue(shown);
    }
}
