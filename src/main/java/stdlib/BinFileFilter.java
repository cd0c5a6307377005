/*
 * File-chooser filter that shows every directory, so the user can browse into it, and every file
 * whose name ends in .bin in one of three spellings.
 */
package stdlib;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * A file filter for files with the extension <i>bin</i>
 */
public class BinFileFilter extends FileFilter {

    public boolean accept(File f)
    {
        if(f.isDirectory())
        {
            return true;
        }
        String extension;

        extension = f.getName();

        // Each spelling is compared case-sensitively, so a name such as x.bIn is rejected.
        if(extension.endsWith(".bin") || extension.endsWith(".BIN") || extension.endsWith(".Bin"))
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    public String getDescription()
    {
        return "*.bin,*.BIN,*.Bin";
    }

    public static void main(String[] args)
    {
        BinFileFilter filter = new BinFileFilter();
    }
}
