/*
 * Forwards each action event to the frame's generateFile method; the listener keeps no state
 * beyond the frame.
 */
package fenvotro;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * fileMakebtn
 *
 */
final class ThirdActionListener implements ActionListener {
	
	// EbsdOdfFrame
	private EbsdOdfFrame window;
	
	ThirdActionListener(EbsdOdfFrame window) {
		this.window = window;
	}
	
	
	
	public final void actionPerformed(ActionEvent e) {
		window.generateFile();
	}
}
