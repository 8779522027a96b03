/*
 * Window listener that forwards each window-closing request, with its event, to onWindowClosing on
 * its ExportPanel and ignores other window events.
 */
package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class WindowCloseRelayH extends WindowAdapter
{
	private final ExportPanel target;

    WindowCloseRelayH(ExportPanel target) {
        this.target = target;
    }

	public void windowClosing( WindowEvent e )
	{
		      target.onWindowClosing( e );
	} // windowClosing()
} // class WindowCloseRelayH
