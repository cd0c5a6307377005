/*
 * Swing file chooser filter that shows every directory, plus files ending in .uxd, .UXD or .Uxd.
 * Unlike the sibling filters, neither the class nor its methods are final, so a subclass may
 * override them. main only builds an instance.
 */
package stdlib;

import java.io.File;

import javax.swing.filechooser.FileFilter;


public class UxdFileFilter extends FileFilter {
    public boolean accept(File f) {
        if (f.isDirectory()) {
            return true;
        }
        String s = f.getName();
        if (s.endsWith(".uxd") || s.endsWith(".UXD") || s.endsWith(".Uxd")) {
            return true;
        } else {
            return false;
        }
    }

    public String getDescription() {
        return "*.uxd,*.UXD,*.Uxd";
    }

    public static void main(String[] args) {
        UxdFileFilter rawf = new UxdFileFilter();
    }

}
