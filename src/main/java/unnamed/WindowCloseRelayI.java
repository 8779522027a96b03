/*
 * Window listener that hands every window-closing event to onWindowClosing on its
 * ImageChooserDialog; all other window events go unhandled.
 */
package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class WindowCloseRelayI extends WindowAdapter
{
	private final ImageChooserDialog target;

    WindowCloseRelayI(ImageChooserDialog target) {
        this.target = target;
    }

	public void windowClosing(WindowEvent e)
	{
		        target.onWindowClosing( e );
	} // windowClosing() 
} // class WindowCloseRelayI
