/*
 * Window listener that passes each window-closing event to its SizeDialog's onWindowClosing;
 * opening, activation and other window events are ignored.
 */
package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class WindowCloseRelayD extends WindowAdapter
{
	private final SizeDialog target;

    WindowCloseRelayD(SizeDialog target) {
        this.target = target;
    }

	public void windowClosing(WindowEvent e) 
	{
		        target.onWindowClosing( e );
	} // windowClosing() 
} // class WindowCloseRelayD
