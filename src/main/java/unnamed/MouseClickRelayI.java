/*
 * Mouse listener that calls printDialogSize on its ImageChooserDialog for each click, passing the
 * event; other mouse events are ignored.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class MouseClickRelayI extends MouseAdapter
{
	private final ImageChooserDialog target;

    MouseClickRelayI(ImageChooserDialog target) {
        this.target = target;
    }

     public void mouseClicked(MouseEvent e)
     {
         target.printDialogSize( e );
     } // mouseClicked() 
} // class MouseClickRelayI
