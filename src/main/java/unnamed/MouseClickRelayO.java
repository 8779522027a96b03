/*
 * Mouse listener that forwards each click, with its event, to editKey on its KeyBindingPanel and
 * ignores all other mouse events.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class MouseClickRelayO extends MouseAdapter
{
	private final KeyBindingPanel target;

    MouseClickRelayO(KeyBindingPanel target) {
        this.target = target;
    }

     public void mouseClicked(MouseEvent ev)
     {
          target.editKey( ev );
     } // mouseClicked() 
} // class MouseClickRelayO
