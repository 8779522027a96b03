/*
 * Window listener that calls onWindowClosing on its MainFrame without passing the event, so that
 * method receives no event details.
 */
package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class WindowCloseRelayL extends WindowAdapter
{
	private final MainFrame target;

    WindowCloseRelayL(MainFrame target) {
        this.target = target;
    }

	public void windowClosing(WindowEvent e)
	{
		        target.onWindowClosing();
	} // windowClosing() 
} // class WindowCloseRelayL
