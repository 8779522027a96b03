/*
 * Sends each action event to MainFrame.onMenuAction, so the frame handles it in a single method.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ControllerActionListener implements ActionListener {

	private final MainFrame controller;

	ControllerActionListener(MainFrame controller) { this.controller = controller; }

	@Override
	public void actionPerformed(ActionEvent event) { controller.onMenuAction(event); }

}
