/*
 * Passes each received action event to KeyCaptureDialog.onCancel, so the dialog handles it in its
 * own method.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CancelActionListener implements ActionListener {

	private final KeyCaptureDialog controller;

	CancelActionListener(KeyCaptureDialog controller) { this.controller = controller; }

	@Override
	public void actionPerformed(ActionEvent event) { controller.onCancel(event); }

}
