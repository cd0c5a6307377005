package stdlib;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * File chooser filter for .ang, .ctf, .txt and .csv files.
 */
public final class DataFileFilter extends FileFilter {
    /**
     * Directories always pass. The suffix test is case-sensitive, so only all-lowercase or
     * all-uppercase extensions pass; "a.Txt" is rejected.
     */
    public final boolean accept(File file) {
        if (file.isDirectory())
            return true; //<-show all dir's
        String str = file.getName();
        if (str.endsWith(".ang") || str.endsWith(".ctf")
                || str.endsWith(".txt") || str.endsWith(".ANG")
                || str.endsWith(".CTF") || str.endsWith(".TXT")
                || str.endsWith(".csv") || str.endsWith(".CSV"))
            return true; //<-show all data files
        else
            return false; //<-don't show all others files
    }

    public final String getDescription() {
        return "*.ang,*.ctf,*.txt,*ANG,*.CTF,*TXT,*.csv,*CSV";
    }
}
//end of DataFileFilter Class
