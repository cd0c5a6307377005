/*
 * Resets the step field to 5.0 whenever its text parses below 2.5, so 1.0 becomes 5.0 while 2.5
 * stays.
 */
package fenvotro;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * SORのステップ幅が2.5より小さいとき、5.0に戻す.
 */
final class MinimumValueListener implements ActionListener {
	
	// EbsdOdfFrame
	private EbsdOdfFrame window;
	
	MinimumValueListener(EbsdOdfFrame window) {
		this.window = window;
	}
	
	
	
	public final void actionPerformed(ActionEvent e) {
		EbsdOdfFrame w = window;
		// Text that is not a number makes Double.valueOf throw NumberFormatException.
		double val = Double.valueOf(w.stepField.getText()).doubleValue();
		if (val < 2.5) {
			w.stepField.setText("5.0");
		}
	}
}
