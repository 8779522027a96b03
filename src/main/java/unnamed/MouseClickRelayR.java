/*
 * Mouse listener that forwards each click to onPanelMouseClicked on its ResizePanel; the adapter
 * leaves every other mouse event unhandled.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class  MouseClickRelayR extends MouseAdapter
{
	private final ResizePanel target;

    MouseClickRelayR(ResizePanel target) {
        this.target = target;
    }

	public void mouseClicked(MouseEvent e)
	{
		        target.onPanelMouseClicked( e );
	} // mouseClicked()
} // class MouseClickRelayR
