/*
 * Forwards each action event to the frame's loadInputFile method; the listener keeps no state
 * beyond the frame.
 */
package fenvotro;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * InputBtn
 * 
 *
 */
final class FirstActionListener implements ActionListener {
	
	//EbsdOdfFrame
	private EbsdOdfFrame window;
	
	FirstActionListener(EbsdOdfFrame window) {
		this.window = window;
	}
	
	
	
	public final void actionPerformed(ActionEvent e) {
		window.loadInputFile();
	}
}
