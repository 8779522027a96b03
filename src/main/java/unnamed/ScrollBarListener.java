/*
 * Forwards each adjustment value change to MainFrame.onScroll, so the frame reacts to scrolling in
 * one handler.
 */
package unnamed;

import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

class ScrollBarListener implements AdjustmentListener {

	private final MainFrame controller;

	ScrollBarListener(MainFrame controller) { this.controller = controller; }

	@Override
	public void adjustmentValueChanged(AdjustmentEvent event) { controller.onScroll(event); }

}
