/*
 * Mouse listener that calls showPopup on its ChoiceDialog on each mouse press, before any release
 * or click for that button arrives.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class MousePressRelayK extends MouseAdapter
{
	private final ChoiceDialog target;

    MousePressRelayK(ChoiceDialog target) {
        this.target = target;
    }

     public void mousePressed(MouseEvent e)
     {
         target.showPopup( e );
     } // mousePressed()
} // class MousePressRelayK
