package stdlib;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * File chooser filter for .txt files.
 */
public final class TxtFileFilter2 extends FileFilter {

    /**
     * Directories always pass. Only .txt, .Txt and .TXT pass, because endsWith is case-sensitive.
     */
    public final boolean accept(File file) {
        if (file.isDirectory())
            return true; //<-show all dir's
        String str = file.getName();
        if (str.endsWith(".txt") || str.endsWith(".Txt")
                || str.endsWith(".TXT"))
            return true; //<-show all .txt files
        else
            return false; //<-don't show all others files
    }

    public final String getDescription() {
        return "*.txt,*.Txt,*.TXT";
    }
}
//end of TxtFileFilter2 Class
