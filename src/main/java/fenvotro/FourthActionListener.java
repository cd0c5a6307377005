/*
 * Forwards each action event to the frame's updateSpaceGroup method and adds no handling of its
 * own.
 */
package fenvotro;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class FourthActionListener implements ActionListener {
	
	// EbsdOdfFrame
	private EbsdOdfFrame window;
	
	FourthActionListener(EbsdOdfFrame window) {
		this.window = window;
	}
	
	
	
	public final void actionPerformed(ActionEvent e) {
		window.updateSpaceGroup();
	}
}
