package stdlib;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * Chooser filter for raw data files. Apart from .raw, every extension matches only in upper case.
 */
public final class RawFileFilter2 extends FileFilter {
    
    public final boolean accept( File file ) {
        if (file.isDirectory())
            return true; //<-show all dir's
        String str = file.getName();
        if (str.endsWith(".raw") || str.endsWith(".RAW") || str.endsWith(".EPF")
                || str.endsWith(".APF") || str.endsWith(".FUL") || str.endsWith(".WPF") || str.endsWith(".HPF"))
            return true; //<-show all raw data files
        else
            return false; //<-don't show all others files
    }
    
    public final String getDescription() {
        return "*.raw,*.RAW,*.EPF,*.FUL,*.WPF,*.HPF,*.APF";
    }
}
//end RawFileFilter2 Class
