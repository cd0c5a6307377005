package stdlib;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * File chooser filter for ODF and .temp files.
 */
public final class OdfFileFilter extends FileFilter {

    public final boolean accept(File file) {
        if (file.isDirectory())
            return true; //<-show all dir's
        String str = file.getName();
        // "ODF" has no dot, so any name ending in those three letters passes. Of the temp files,
        // only .temp0 to .temp4 pass.
        if (str.endsWith("ODF")||str.endsWith(".temp0")||str.endsWith(".temp1")||str.endsWith(".temp2")||str.endsWith(".temp3")||str.endsWith(".temp4"))
            return true; //<-show all ODF and .temp files
        else
            return false; //<-don't show all others files
    }

    public final String getDescription() {
        return "ODF,.temp*";
    }
}
//end of OdfFileFilter Class
