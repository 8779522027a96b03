/*
 * Key listener that hands every key-released event to onFirstKeyTyped on its ResizePanel; presses
 * and typed keys go unhandled.
 */
package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class KeyReleaseRelay extends KeyAdapter
{
	private final ResizePanel target;

    KeyReleaseRelay(ResizePanel target) {
        this.target = target;
    }

	public void keyReleased(KeyEvent e)
	{
		        target.onFirstKeyTyped( e );
      return;
	} // keyReleased() 
} // class KeyReleaseRelay
