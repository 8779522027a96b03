/*
 * Ends the JVM with status 0 when a watched window begins closing.
 */
package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class WindowCloseExit extends WindowAdapter
{
	public void windowClosing(WindowEvent e)
	{
		System.exit( 0 );
	} // windowClosing() 
} // class WindowCloseExit
