/*
 * Swing file chooser filter that shows every directory, plus files ending in lowercase .color
 * only; a name ending in .COLOR or .Color is hidden.
 */
package stdlib;

import java.io.File;

import javax.swing.filechooser.FileFilter;


public final class ColorFileFilter extends FileFilter {
    public final boolean accept(File f) {
        if (f.isDirectory()) {
            return true;
        }
        String s = f.getName();
        if (s.endsWith(".color")) {
            return true;
        } else {
            return false;
        }
    }

    public final String getDescription() {
        return "*.color";
    }
}
