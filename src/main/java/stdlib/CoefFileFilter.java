/*
 * Swing file chooser filter that shows every directory, plus files ending in .coef, .COEF or
 * .Coef; other casings such as .cOEF are hidden.
 */
package stdlib;

import java.io.File;

import javax.swing.filechooser.FileFilter;


public final class CoefFileFilter extends FileFilter {
    public final boolean accept(File f) {
        if (f.isDirectory()) {
            return true;
        }
        String s = f.getName();
        if (s.endsWith(".coef") || s.endsWith(".COEF") || s.endsWith(".Coef")) {
            return true;
        } else {
            return false;
        }
    }

    public final String getDescription() {
        return "*.coef,*.COEF,*.Coef";
    }
}
