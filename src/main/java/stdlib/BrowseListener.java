/*
 * Handles the select button: opens a chooser that starts at the dialog's basePath and shows only
 * exe files. Only an existing chosen file is copied to the dialog's pathLabel and selectedPath,
 * which RegisterListener later saves.
 */
package stdlib;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JFileChooser;

final class BrowseListener implements ActionListener {

    private AcrobatReaderDialog dialog;


    BrowseListener( AcrobatReaderDialog adaptee ) {
        this.dialog = adaptee;
    }


    public void actionPerformed( ActionEvent e ) {

        // choose exe file from the file chooser
        DirSelect dSelect = new DirSelect();
        dSelect.setDirectory( dialog.basePath );
        dSelect.fileType = "EXE";
        dSelect.chooser.setFileFilter( new ExeFileFilter() );
        dSelect.showDialog( JFileChooser.FILES_ONLY );
        String path = dSelect.getSelectedPath();
        File file = new File( path );
        // A cancelled or nonexistent choice leaves the previous label and selection unchanged.
        if( file.exists() ) {
            dialog.pathLabel.setText( path );
            dialog.selectedPath = path;
        }
    }
}
