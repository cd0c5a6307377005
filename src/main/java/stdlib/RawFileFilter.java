/*
 * Swing file chooser filter that shows every directory, plus files ending in .raw, .Raw or .RAW;
 * other casings such as .rAw are hidden.
 */
package stdlib;

import java.io.File;

import javax.swing.filechooser.FileFilter;


public final class RawFileFilter extends FileFilter {
    public final boolean accept(File f) {
        if (f.isDirectory()) {
            return true;
        }
        String s = f.getName();
        if (s.endsWith(".raw") || s.endsWith(".Raw") || s.endsWith(".RAW")) {
            return true;
        } else {
            return false;
        }
    }

    public final String getDescription() {
        return "*.raw,*.Raw,*.RAW";
    }
}
