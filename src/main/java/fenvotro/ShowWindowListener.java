/*
 * Opens a new AcrobatReaderDialog at 300, 300 with size 600 by 200 on each action; the frame
 * passed in is stored but not used.
 */
package fenvotro;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import stdlib.AcrobatReaderDialog;

/**
 * Shows the reader dialog.
 *
 */
final class ShowWindowListener implements ActionListener {
	
	// EbsdOdfFrame
	private EbsdOdfFrame window;
	
	ShowWindowListener(EbsdOdfFrame window) {
		this.window = window;
	}
	
	
	
	public final void actionPerformed(ActionEvent e) {
		AcrobatReaderDialog dialog = new AcrobatReaderDialog();
		dialog.setLocation(300, 300);
		dialog.setSize(new Dimension(600, 200));
		dialog.show();
	}
}
