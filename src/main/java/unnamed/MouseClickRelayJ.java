/*
 * Mouse listener that sends each click to showPopup on its ResizableLabel, so the popup is handled
 * on click rather than on press.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class MouseClickRelayJ extends MouseAdapter
{
	private final ResizableLabel target;

    MouseClickRelayJ(ResizableLabel target) {
        this.target = target;
    }

	/**
	 *  for mouse-click events
	 */
	public void mouseClicked(MouseEvent e)
	{
		        target.showPopup( e );
	} // mouseClicked()
} // class MouseClickRelayJ
