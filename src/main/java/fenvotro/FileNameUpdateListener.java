/*
 * On a format change, clears the end label, replaces the output path's last four characters with
 * the chosen extension and enables the variance check only for .SOR.
 */
package fenvotro;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * フォーマットを選択するコンボボックス.
 *
 */
final class FileNameUpdateListener implements ActionListener {
	
	// EbsdOdfFrame
	private EbsdOdfFrame window;
	
	FileNameUpdateListener(EbsdOdfFrame window) {
		this.window = window;
	}
	
	
	
	public final void actionPerformed(ActionEvent e) {
		EbsdOdfFrame w = window;
		w.endLabel.setText("");
		// ファイル名をつくったのち, 書き込みボタン有効に.
		int t = w.fileCombo.getSelectedIndex();
		String path = w.outputField.getText();
		// Paths of one character or less are left alone; cutting four characters turns
		// D:\a\2EtoO.ang into D:\a\2EtoO, so EtoO is not added again.
		if (path.length() > 1) {
			String temp = "";
			for (int i = 0; i < path.length() - 4; i++) {
				char c = path.charAt(i);
				temp = temp + c;
			}
			String add = "EtoO";
			if (temp.endsWith(add)) {
				add = "";
			}						
			//SORVAriance;
			w.sorVarianceCheck.setEnabled(false);
			w.filemakeButton.setEnabled(true);
			switch (t) {
			case 0:
				temp = temp + add + ".ang";
				break;
			case 1: 
				temp = temp + add + ".ctf";
				break;
			case 2:
				temp = temp + add + ".SOR";
				//SORVAriance;
				w.sorVarianceCheck.setEnabled(true);
				String phase = (String)w.combo.getSelectedItem();
				// Only .SOR with the AllPhase item disables the button; every other case leaves it
				// enabled.
				if (phase.equals("AllPhase")) {
					w.filemakeButton.setEnabled(false);
				}
				break;
			default: break;
			}			
			w.outputField.setText(temp);
		}
	}
			
	
}
