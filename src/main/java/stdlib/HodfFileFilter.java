package stdlib;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * File chooser filter for .hodf files.
 */
public final class HodfFileFilter extends FileFilter {

    /**
     * Directories always pass for navigation. Only .HODF, .Hodf and .hodf pass, because endsWith
     * is case-sensitive.
     */
    public final boolean accept(File file) {
        if (file.isDirectory())
            return true; //<-show all dir's
        String str = file.getName();
        if (str.endsWith(".HODF") || str.endsWith(".Hodf")
                || str.endsWith(".hodf"))
            return true; //<-show all HODF files
        else
            return false; //<-don't show all others files
    }

    public final String getDescription() {
        return ".HODF,.Hodf,.hodf";
    }
}
//end of HodfFileFilter Class
