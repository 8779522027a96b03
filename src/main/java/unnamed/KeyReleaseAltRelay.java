/*
 * Key listener that hands every key-released event to onSecondKeyTyped on its ResizePanel; presses
 * and typed keys are left unhandled.
 */
package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class KeyReleaseAltRelay extends KeyAdapter
{
	private final ResizePanel target;

    KeyReleaseAltRelay(ResizePanel target) {
        this.target = target;
    }

	public void keyReleased(KeyEvent e)
	{
		        target.onSecondKeyTyped( e );
	} // keyReleased() 
} // class KeyReleaseAltRelay
