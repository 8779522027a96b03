/*
 * Window listener that, on a close request, calls SingleInstanceDialog's static closeFromListener
 * with its dialog rather than a method on the dialog.
 */
package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class WindowCloseRelayB extends WindowAdapter
{
	private final SingleInstanceDialog target;

    WindowCloseRelayB(SingleInstanceDialog target) {
        this.target = target;
    }

	public void windowClosing(WindowEvent e)
	{
		        SingleInstanceDialog.closeFromListener( target );
	} // windowClosing() 
} // class WindowCloseRelayB
