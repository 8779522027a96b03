/*
 * Forwards every state change event to ResizePanel.onEnableChanged, so the panel keeps the
 * handling code in one method.
 */
package unnamed;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class ChangeStateListener implements ChangeListener {

	private final ResizePanel controller;

	ChangeStateListener(ResizePanel controller) { this.controller = controller; }

	@Override
	public void stateChanged(ChangeEvent event) { controller.onEnableChanged(event); }

}
