/*
 * Ends the whole program with status 0 when its action fires; the stored frame is never used.
 */
package fenvotro;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Exit
 *
 */
final class ExitListener implements ActionListener {
	
	// EbsdOdfFrame
	private EbsdOdfFrame window;
	
	ExitListener(EbsdOdfFrame window) {
		this.window = window;
	}
	
	
	
	public final void actionPerformed(ActionEvent e) {
		System.exit(0);
	}
}
