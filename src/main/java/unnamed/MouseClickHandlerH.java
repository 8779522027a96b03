/*
 * Mouse listener that passes each click event on to onMouseClicked of its ExportPanel; every other
 * mouse event is ignored.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class MouseClickHandlerH extends MouseAdapter
{
	private final ExportPanel target;

    MouseClickHandlerH(ExportPanel target) {
        this.target = target;
    }

	public void mouseClicked( MouseEvent e )
	{
		        target.onMouseClicked( e );
	} // mouseClicked() 
} // class MouseClickHandlerH
