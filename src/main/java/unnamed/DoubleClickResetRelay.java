/*
 * Mouse listener that calls editTitle on its LayoutPanel when a click counts two or more; single
 * clicks do nothing, and the event is not passed.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class DoubleClickResetRelay extends MouseAdapter
{
	private final LayoutPanel target;

    DoubleClickResetRelay(LayoutPanel target) {
        this.target = target;
    }

	public void mouseClicked(MouseEvent e)
	{
		if ( e.getClickCount() >= 2 ) {
              target.editTitle();
	    } // if
	} // mouseClicked() 
} // class DoubleClickResetRelay
