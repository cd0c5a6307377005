/*
 * Forwards each action event to the frame's loadCifFile method and adds no handling of its own.
 */
package fenvotro;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * CIFbtn
 *
 */
final class SixthActionListener implements ActionListener {
	
	// EbsdOdfFrame
	private EbsdOdfFrame window;
	
	SixthActionListener(EbsdOdfFrame window) {
		this.window = window;
	}
	
	
	
	public final void actionPerformed(ActionEvent e) {
		window.loadCifFile();
	}
}
