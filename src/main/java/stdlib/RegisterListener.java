/*
 * Saves the reader path chosen in AcrobatReaderDialog to CTR\work\AcroBat\Reader, the file
 * readReaderPath reads. It then closes the dialog whether or not anything was saved.
 */
package stdlib;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

final class RegisterListener implements ActionListener {

    private AcrobatReaderDialog dialog;


    RegisterListener( AcrobatReaderDialog adaptee ) {
        this.dialog = adaptee;
    }


    public void actionPerformed( ActionEvent e ) {

        // store the selected reader path if it exists
        File file = new File( dialog.selectedPath );
        // Without an existing file in selectedPath, pressing Register only closes the dialog.
        if( file.exists() ) {
            File dir = new File( dialog.basePath + "\\CTR\\work\\AcroBat" );
            // mkdir creates only the last folder, but the TextFileWriter below also builds missing
            // folders itself.
            if( !dir.exists() )
                dir.mkdir();
            String lines[] = new String[1];
            lines[0] = dialog.selectedPath;
            TextFileWriter fw = new TextFileWriter( dialog.basePath + "\\CTR\\work\\AcroBat\\Reader" );
            fw.writeLines( lines );
        }
        dialog.dispose();
    }
}
