/*
 * Forwards each action event to the frame's runMaterialDataExe method; the listener keeps no state
 * beyond the frame.
 */
package fenvotro;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * ExeBtn
 *
 */
final class SecondaryActionListener implements ActionListener {
	
	// EbsdOdfFrame
	private EbsdOdfFrame window;
	
	SecondaryActionListener(EbsdOdfFrame window) {
		this.window = window;
	}
	
	
	
	public final void actionPerformed(ActionEvent e) {
		window.runMaterialDataExe();
	}
}
