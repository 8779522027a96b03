/*
 * Sends every key press from its component to the arrow key canvas's onArrowKey handler. No key is
 * filtered out here.
 */
package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class KeyPressRouterListener extends KeyAdapter {

    private final ArrowKeyCanvas target;

    KeyPressRouterListener(ArrowKeyCanvas arrowKeyCanvas) {
        this.target = arrowKeyCanvas;
    }

    public void keyPressed(KeyEvent keyEvent) {
        this.target.onArrowKey(keyEvent);
    }
}
