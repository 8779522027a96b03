/*
 * Mouse listener that passes each click to its SizeDialog's onMouseClicked; presses, releases and
 * other mouse events fall to the adapter's empty methods.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class MouseClickAltRelay extends MouseAdapter
{
	private final SizeDialog target;

    MouseClickAltRelay(SizeDialog target) {
        this.target = target;
    }

	/**
	 *  Handler for mouse-click events.
	 */
	public void mouseClicked(MouseEvent e)
	{
		        target.onMouseClicked( e );
	} // mouseClicked()
} // class MouseClickAltRelay
