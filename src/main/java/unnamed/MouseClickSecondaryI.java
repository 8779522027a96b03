/*
 * Mouse listener that calls printPreviewSize on its ImageChooserDialog for each click, while
 * MouseClickRelayI sends clicks to printDialogSize instead.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class MouseClickSecondaryI extends MouseAdapter
{
	private final ImageChooserDialog target;

    MouseClickSecondaryI(ImageChooserDialog target) {
        this.target = target;
    }

     public void mouseClicked(MouseEvent e)
     {
        target.printPreviewSize( e );
     } // mouseClicked() 
} // class MouseClickSecondaryI
