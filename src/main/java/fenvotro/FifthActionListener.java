/*
 * Forwards each action event to the frame's onPhaseSelected method and adds no handling of its
 * own.
 */
package fenvotro;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class FifthActionListener implements ActionListener {
	
	// EbsdOdfFrame
	private EbsdOdfFrame window;
	
	FifthActionListener(EbsdOdfFrame window) {
		this.window = window;
	}
	
	
	
	public final void actionPerformed(ActionEvent e) {
		window.onPhaseSelected();
	}
}
