/*
 * Window listener that sends each window-closing request, with its event, to onWindowClosing on
 * its ChoiceDialog; other window events are ignored.
 */
package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class WindowCloseRelayK extends WindowAdapter
{
	private final ChoiceDialog target;

    WindowCloseRelayK(ChoiceDialog target) {
        this.target = target;
    }

     public void windowClosing(WindowEvent e)
     {
           target.onWindowClosing(e) ;
     } // windowClosing() 
} // class WindowCloseRelayK
