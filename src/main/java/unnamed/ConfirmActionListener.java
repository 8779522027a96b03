/*
 * Passes each received action event to KeyCaptureDialog.onConfirm, so the dialog handles it in its
 * own method.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ConfirmActionListener implements ActionListener {

	private final KeyCaptureDialog controller;

	ConfirmActionListener(KeyCaptureDialog controller) { this.controller = controller; }

	@Override
	public void actionPerformed(ActionEvent event) { controller.onConfirm(event); }

}
