package stdlib;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * File chooser filter for *F.txt and *F1.txt files.
 */
public final class FTxtFileFilter extends FileFilter {

    /**
     * The name must end in F or F1 just before the extension. "dataF.txt" and "dataF1.TXT" pass,
     * but "dataf.txt" does not, since the test is case-sensitive.
     */
    public final boolean accept(File file) {
        if (file.isDirectory())
            return true; //<-show all dir's
        String str = file.getName();
        if (str.endsWith("F.txt") || str.endsWith("F.Txt")
                || str.endsWith("F.TXT")||str.endsWith("F1.txt") || str.endsWith("F1.Txt")
                || str.endsWith("F1.TXT"))
            return true; //<-show all *F.txt and *F1.txt files
        else
            return false; //<-don't show all others files
    }

    public final String getDescription() {
        return "*F.txt,*F.Txt,*F.TXT,*F1.txt,*F1.Txt,*F1.TXT";
    }
}
//end of FTxtFileFilter Class
