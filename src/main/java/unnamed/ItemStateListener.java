/*
 * Hands each item state change to ResizePanel.onPrimaryItemChanged, keeping the panel's reaction
 * in one method.
 */
package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ItemStateListener implements ItemListener {

	private final ResizePanel controller;

	ItemStateListener(ResizePanel controller) { this.controller = controller; }

	@Override
	public void itemStateChanged(ItemEvent event) { controller.onPrimaryItemChanged(event); }

}
