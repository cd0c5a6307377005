package stdlib;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * File chooser filter for .SHD and .SOD files.
 */
public final class ShdFileFilter extends FileFilter {

    /**
     * Directories always pass. Only upper-case .SHD and .SOD names pass, since endsWith is
     * case-sensitive.
     */
    public final boolean accept(File file) {
        if (file.isDirectory())
            return true; //<-show all dir's
        String str = file.getName();
        if (str.endsWith(".SHD") || str.endsWith(".SOD"))
            return true; //<-show all SHD and SOD files
        else
            return false; //<-don't show all others files
    }

    public final String getDescription() {
        return "*.SHD,*.SOD";
    }
}
//end of ShdFileFilter Class
