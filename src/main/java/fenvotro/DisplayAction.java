package fenvotro;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import stdlib.TextDisplayExec;

/** Opens the generated file of the frame in a text display */
final class DisplayAction implements ActionListener {
	/** Frame that holds the generated file */
	private EbsdOdfFrame frame;

	/** Constructs the action listener */
	DisplayAction(EbsdOdfFrame frame) {
		this.frame = frame;
	}

	/** Opens the generated file in a text display, if there is one */
	public final void actionPerformed(ActionEvent event) {
		// The frame's file is read at click time, so a file generated after this listener was
		// built is still shown. A click before any file was generated does nothing.
		if (frame.generatedFile != null) {
			TextDisplayExec exec = new TextDisplayExec();
			exec.openFile(frame.generatedFile, false);
		}
	}
}
