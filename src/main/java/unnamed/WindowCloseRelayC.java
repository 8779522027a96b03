/*
 * Window listener that forwards each window-closing request, with its event, to onWindowClosing on
 * its ThumbnailDialog; other window events are ignored.
 */
package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class WindowCloseRelayC extends WindowAdapter
{
	private final ThumbnailDialog target;

    WindowCloseRelayC(ThumbnailDialog target) {
        this.target = target;
    }

	public void windowClosing(WindowEvent e)
	{
		        target.onWindowClosing( e );
	} // windowClosing()
} // class WindowCloseRelayC
