/*
 * Key listener that routes presses and releases for an AnimatedFramePanel through its static
 * dispatch methods, which reach the panel's private handlers; the press handler steps frames on
 * the arrow keys.
 */
package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class PanelKeyListener extends KeyAdapter
{
	private final AnimatedFramePanel target;

    PanelKeyListener(AnimatedFramePanel target) {
        this.target = target;
    }

	public void keyPressed(KeyEvent e)
	{
		  AnimatedFramePanel.dispatchKeyPressed( target, e );
	} // keyPressed()
	
	public void keyReleased(KeyEvent e)
	{
		  AnimatedFramePanel.dispatchKeyReleased( target, e );
	} // keyReleased() 
} // class PanelKeyListener
