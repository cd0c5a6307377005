/*
 * Closes the AcrobatReaderDialog when Exits is pressed, without saving the selected reader path.
 */
package stdlib;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DisposeListener implements ActionListener {

    private AcrobatReaderDialog dialog;


    DisposeListener( AcrobatReaderDialog adaptee ) {
        this.dialog = adaptee;
    }


    public void actionPerformed( ActionEvent e ) {
        dialog.dispose();
    }
}
