package fenvotro;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import stdlib.AcrobatReaderDialog;

/**
 * EBSDtoODFのマニュアルを開く.
 *
 */
final class AboutListener implements ActionListener {
	
	// EbsdOdfFrame
	private EbsdOdfFrame window;
	
	AboutListener(EbsdOdfFrame window) {
		this.window = window;
	}
	
	
	
	/**
	 * Reads the reader path first, then opens the manual named FenvoTro.
	 */
	public final void actionPerformed(ActionEvent e) {
		AcrobatReaderDialog read = new AcrobatReaderDialog();
		read.readReaderPath();
		String manual = "FenvoTro";
		read.openManual(manual);
	}
}
