/*
 * Swing file chooser filter that shows every directory, plus files ending in .tpf, .TPF or .Tpf;
 * other casings such as .tPf are hidden.
 */
package stdlib;

import java.io.File;

import javax.swing.filechooser.FileFilter;


public final class TpfFileFilter extends FileFilter {
    public final boolean accept(File f) {
        if (f.isDirectory()) {
            return true;
        }
        String s = f.getName();
        if (s.endsWith(".tpf") || s.endsWith(".TPF") || s.endsWith(".Tpf")) {
            return true;
        } else {
            return false;
        }
    }

    public final String getDescription() {
        return "*.tpf,*.TPF,*.Tpf";
    }
}
