/*
 * Swing file chooser filter that shows every directory, plus files ending in .POD, .pod or .Pod;
 * other casings such as .pOd are hidden.
 */
package stdlib;

import java.io.File;

import javax.swing.filechooser.FileFilter;



public final class PodFileFilter extends FileFilter {
    public final boolean accept(File f) {
        if (f.isDirectory()) {
            return true;
        }
        String s = f.getName();
        if (s.endsWith(".POD") || s.endsWith(".pod") || s.endsWith(".Pod")) {
            return true;
        } else {
            return false;
        }
    }

    public final String getDescription() {
        return "*.POD,*.pod,*.Pod";
    }
}
