/*
 * Disposes the LimitEndFrame it was given and then ends the whole JVM with status 0, so no other
 * window survives the click.
 */
package stdlib;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class LimitEndExitListener implements ActionListener {

    private LimitEndFrame frame;


    LimitEndExitListener( LimitEndFrame adaptee ) {
        this.frame = adaptee;
    }


    public final void actionPerformed( ActionEvent e ) {
        frame.dispose();
        System.exit( 0 );
    }
}
