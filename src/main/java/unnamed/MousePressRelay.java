/*
 * Mouse listener that forwards only press events to onMousePressed on its ArrowKeyCanvas;
 * releases, clicks and motion are not handled here.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class MousePressRelay extends MouseAdapter
{
	private final ArrowKeyCanvas target;

    MousePressRelay(ArrowKeyCanvas target) {
        this.target = target;
    }

     public void mousePressed(MouseEvent e)
     {
        target.onMousePressed( e );
     } // mousePressed() 
} // class MousePressRelay
