/*
 * Wraps a JFileChooser to pick a file or folder and report its path. setDirectory must be called
 * first, since it creates the chooser that useEbsdFilter and showDialog use; a new instance has
 * none. showDialog sets the selection mode and a filter chosen by fileType, shows an open dialog
 * and stores the choice, which getSelectedPath and getSelectedParent then read.
 */
package stdlib;

import java.io.File;

import javax.swing.JFileChooser;

public class DirSelect
{

    private String defaultDir;

    /**
     * The value set by the constructor is never handed to a chooser; only setDirectory's directory
     * opens the dialog.
     */
    private File currentDir;

    JFileChooser chooser = null;

    private Home home = new Home();

    private File selectedFile = null;

    /**
     * Holds the last selectionMode passed to showDialog.
     */
    private int mode = JFileChooser.FILES_ONLY;

    private String initialDir = null;

    /**
     * showDialog compares this with ==, so it matches only string literals or interned text; a
     * string built at run time with the same characters selects no filter.
     */
    String fileType = "";


    public DirSelect()
    {
        //
        this.defaultDir = home.getHomePath();
        this.currentDir = new File(defaultDir + "\\");
        //
    }


    public final void setDirectory(String directory)
    {
        //
        this.initialDir = directory;

        this.currentDir = new File(initialDir);
        // Each call creates a new chooser, dropping any filter or multi-selection set on the
        // previous one.
        this.chooser = new JFileChooser(currentDir);
    }//end of setDirectory


    /**
     * No branch in showDialog matches "EBSD", so the DataFileFilter set here stays in place when
     * the dialog opens.
     */
    public final void useEbsdFilter()
    {
        fileType = "EBSD";
        this.chooser.setFileFilter(new DataFileFilter());
    }


    public final boolean showDialog(int selectionMode)
    {
        this.mode = selectionMode;
        int returnVal = -1;

        // mode 4 allows the selection of several files
        if(this.mode == 4)
        {
            // The value 4 matches none of the three JFileChooser selection modes, so the selection
            // mode stays as it was. Multi-selection is never turned off again on this chooser.
            this.chooser.setMultiSelectionEnabled(true);
        }

        if(this.mode == JFileChooser.FILES_AND_DIRECTORIES)
        {
            this.chooser.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
        }

        if(this.mode == JFileChooser.DIRECTORIES_ONLY)
        {
            this.chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        }

        if(this.mode == JFileChooser.FILES_ONLY)
        {
            this.chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        }

        // Each matching type replaces the chooser's current filter. When nothing matches, a filter
        // set earlier, for example by useEbsdFilter, stays in place.
        if(fileType == "CSV")
        {
            CsvFileFilter filter = new CsvFileFilter();
            this.chooser.setFileFilter(filter);
        }

        if(fileType == "color")
        {
            ColorFileFilter filter = new ColorFileFilter();
            this.chooser.setFileFilter(filter);
        }

        if(fileType == "STDODF")
        {
            OdfFileFilter filter = new OdfFileFilter();
            this.chooser.setFileFilter(filter);
        }

        if(fileType == "popLAODF")
        {
            ShdFileFilter filter = new ShdFileFilter();
            this.chooser.setFileFilter(filter);
        }

        if(fileType == "HODF")
        {
            HodfFileFilter filter = new HodfFileFilter();
            this.chooser.setFileFilter(filter);
        }

        if(fileType == "popLAP")
        {
            RawFileFilter2 filter = new RawFileFilter2();
            this.chooser.setFileFilter(filter);
        }

        if(fileType == "bunge")
        {
            PfFileFilter filter = new PfFileFilter();
            this.chooser.setFileFilter(filter);
        }

        if(fileType == "FUL")
        {
            FulFileFilter filter = new FulFileFilter();
            this.chooser.setFileFilter(filter);
        }

        if(fileType == "BIN")
        {
            BinFileFilter filter = new BinFileFilter();
            this.chooser.setFileFilter(filter);
        }

        if(fileType == "RAW")
        {
            RawFileFilter filter = new RawFileFilter();
            this.chooser.setFileFilter(filter);
        }

        if(fileType == "TPF")
        {
            TpfFileFilter filter = new TpfFileFilter();
            this.chooser.setFileFilter(filter);
        }

        if(fileType == "TXT")
        {
            TxtFileFilter2 filter = new TxtFileFilter2();
            this.chooser.setFileFilter(filter);
        }

        if(fileType == "Txt")
        {
            TxtFileFilter filter = new TxtFileFilter();
            this.chooser.setFileFilter(filter);
        }


        if(fileType == "F1TXT")
        {
            FTxtFileFilter filter = new FTxtFileFilter();
            this.chooser.setFileFilter(filter);
        }


        if(fileType == "HPF")
        {
            HpfFileFilter filter = new HpfFileFilter();
            this.chooser.setFileFilter(filter);
        }


        if(fileType == "RAS")
        {
            RasFileFilter filter = new RasFileFilter();
            this.chooser.setFileFilter(filter);
        }

        if(fileType == "POD")
        {
            PodFileFilter filter = new PodFileFilter();
            this.chooser.setFileFilter(filter);
        }

        if(fileType == "ASC")
        {
            AscFileFilter filter = new AscFileFilter();
            this.chooser.setFileFilter(filter);
        }

        if(fileType == "COEF")
        {
            CoefFileFilter filter = new CoefFileFilter();
            this.chooser.setFileFilter(filter);
        }

        if(fileType == "HTML")
        {
            HTMLFileFilter filter = new HTMLFileFilter();
            this.chooser.setFileFilter(filter);
        }

        if(fileType == "UXD")
        {
            UxdFileFilter filter = new UxdFileFilter();
            this.chooser.setFileFilter(filter);
        }

        // Blocks until the dialog closes; with a null parent the dialog has no owner frame.
        returnVal = this.chooser.showOpenDialog(null);

        if(returnVal == JFileChooser.APPROVE_OPTION)
        {
            // With multi-selection on, only getSelectedFile is stored here; the full list stays on
            // the chooser, as main reads it.
            selectedFile = this.chooser.getSelectedFile();
            return true;
        }
        else if(returnVal == 4)
        {
            selectedFile = this.chooser.getCurrentDirectory();
            return true;
        }

        return false;
    }


    /**
     * Returns an empty string when nothing was chosen. File.getParent gives null for a path with
     * no parent.
     */
    public final String getSelectedParent()
    {
        //
        String parent = "";

        if(selectedFile != null)
        {
            parent = selectedFile.getParent();
        }

        return parent;
        //
    }//end of getSelectedParent


    /**
     * Returns null when nothing was chosen, otherwise the chosen file's absolute path.
     */
    public final String getSelectedPath()
    {
        //
        String selectedPath = null;

        if(this.selectedFile == null)
        {
            return selectedPath;
        }

        selectedPath = this.selectedFile.getAbsolutePath();

        return selectedPath;
        //
    }//end of getSelectedPath


    public static void main(String args[])
    {
        Home tempHome = new Home();
        String homePath = tempHome.getHomePath();

        DirSelect dirSelect = new DirSelect();
        dirSelect.setDirectory(homePath);
        // "Txt" matches a branch in showDialog, so the TxtFileFilter2 installed below is replaced
        // by TxtFileFilter before the dialog opens.
        dirSelect.fileType = "Txt";
        TxtFileFilter2 filter = new TxtFileFilter2();
        dirSelect.chooser.setFileFilter(filter);


        dirSelect.showDialog(JFileChooser.FILES_ONLY);

        File c[] = null;

        if(dirSelect.chooser != null)
        {
            c = dirSelect.chooser.getSelectedFiles();
        }

    }//end of main


}
