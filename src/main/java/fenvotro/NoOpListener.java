/*
 * Ignores every action event; the frame passed to the constructor is stored but never read.
 */
package fenvotro;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * 何もしない.
 *
 */
final class NoOpListener implements ActionListener {
	
	// EbsdOdfFrame
	private EbsdOdfFrame window;
	
	NoOpListener(EbsdOdfFrame window) {
		this.window = window;
	}
	
	
	
	public final void actionPerformed(ActionEvent e) {
	}
}
