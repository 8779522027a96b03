/*
 * Key listener that passes both key-pressed and key-released events unchanged to the matching
 * methods of the DragHandler it holds. Typed keys are not forwarded.
 */
package app.ui2;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class KeyPressReleaseAdapter extends KeyAdapter {
    private final DragHandler dragHandler;

    KeyPressReleaseAdapter(DragHandler dragHandler) {
        this.dragHandler = dragHandler;
    }

    public void keyPressed(KeyEvent evt) {
        dragHandler.handleKeyPressed(evt);
    }

    public void keyReleased(KeyEvent evt) {
        dragHandler.handleKeyReleased(evt);
    }
}
