/*
 * Key listener that forwards every key-pressed event to its ResizableLabel's onKeyResize; other
 * key events are ignored.
 */
package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class KeyPressRelay extends KeyAdapter
{
	private final ResizableLabel target;

    KeyPressRelay(ResizableLabel target) {
        this.target = target;
    }

	public void keyPressed(KeyEvent e)
	{
		        target.onKeyResize( e );
	} // keyPressed() 
} // class KeyPressRelay
