/*
 * Lets the user choose an output folder, then writes into the output field a path made of that
 * folder, the selected phase item, "EtoO" and a suffix picked by the format combo.
 */
package fenvotro;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFileChooser;

import stdlib.DirSelect;

/**
 *　出力ファイルパス指定ボタン.
 *
 */
final class BrowseListener implements ActionListener {
	
	// EbsdOdfFrame
	private EbsdOdfFrame window;
	
	BrowseListener(EbsdOdfFrame window) {
		this.window = window;
	}
	
	public final void actionPerformed(ActionEvent e) {
		EbsdOdfFrame w = window;
		DirSelect sel = new DirSelect();
		sel.setDirectory(w.currentDir);
		sel.showDialog(JFileChooser.DIRECTORIES_ONLY);
		String path = sel.getSelectedPath();
		// Index 1 gives .ctf, index 2 gives .SOR, and any other index keeps .ang.
		String newFileName = ".ang";
		if (w.fileCombo.getSelectedIndex() == 1) {
			newFileName = ".ctf";
		}
		if (w.fileCombo.getSelectedIndex() == 2) {
			newFileName = ".SOR";
		}
		if (path != null) {
			Object phas = w.combo.getSelectedItem();
			newFileName = path + "\\" +  phas + "EtoO" +newFileName;
			// ファイル名を設定
			w.outputField.setText(newFileName);
		}
	}
}
