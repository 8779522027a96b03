/*
 * Mouse listener holding one ThumbnailDialog and forwarding every click to its onMouseClick; the
 * target is fixed at construction and cannot change.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class MouseClickRelay extends MouseAdapter
{
	private final ThumbnailDialog target;

    MouseClickRelay(ThumbnailDialog target) {
        this.target = target;
    }

	/**
	 *  Handler for mouse-clicked events.
	 */
	public void mouseClicked(MouseEvent e)
	{
             target.onMouseClick( e );
	} // mouseClicked() 
} // class MouseClickRelay
