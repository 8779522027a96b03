/*
 * Mouse listener that calls showTab on its LayoutPanel, passing the event, only for clicks counted
 * two or more.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class DoubleClickRelay extends MouseAdapter
{
	private final LayoutPanel target;

    DoubleClickRelay(LayoutPanel target) {
        this.target = target;
    }

	public void mouseClicked( MouseEvent e )
	{
		if ( e.getClickCount() >= 2 ) {
         	  target.showTab( e );
	    } // if
	} // mouseClicked() 
} // class DoubleClickRelay
