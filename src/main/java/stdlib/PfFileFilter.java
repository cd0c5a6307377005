package stdlib;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * File chooser filter for .pf files.
 */
public final class PfFileFilter extends FileFilter {

    /**
     * Directories always pass. Only .PF and .pf pass, so a mixed case like .Pf is rejected.
     */
    public final boolean accept(File file) {
        if (file.isDirectory())
            return true; //<-show all dir's
        String str = file.getName();
        if (str.endsWith(".PF") || str.endsWith(".pf"))
            return true; //<-show all Pf files
        else
            return false; //<-don't show all others files
    }

    public final String getDescription() {
        return "*.PF,*.pf";
    }
}
//end of PfFileFilter Class
