package stdlib;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * File chooser filter for .ful files.
 */
public final class FulFileFilter extends FileFilter {

    /**
     * Directories always pass. Only .ful, .FUL and .Ful pass, because endsWith is case-sensitive.
     */
    public final boolean accept(File file) {
        if (file.isDirectory())
            return true; //<-show all dir's
        String str = file.getName();
        if (str.endsWith(".ful") || str.endsWith(".FUL")
                || str.endsWith(".Ful"))
            return true; //<-show all fUl files
        else
            return false; //<-don't show all others files
    }

    public final String getDescription() {
        return "*.ful,*.FUL,*.Ful";
    }
}
//end of FulFileFilter Class
