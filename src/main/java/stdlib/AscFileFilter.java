package stdlib;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * File chooser filter for .asc files.
 */
public final class AscFileFilter extends FileFilter {

    /**
     * Directories always pass so the chooser can navigate. The suffix test is case-sensitive, so
     * only the three listed spellings pass.
     */
    public final boolean accept(File file) {
        if (file.isDirectory())
            return true; //<-show all dir's
        String str = file.getName();
        if (str.endsWith(".asc") || str.endsWith(".ASC")
                || str.endsWith(".Asc"))
            return true; //<-show all asc files
        else
            return false; //<-don't show all others files
    }

    public final String getDescription() {
        return "*.asc,*.ASC,*.Asc";
    }
}
//end of AscFileFilter Class
