/*
 * Relays key presses from its component to the key capture dialog's onKeyPressed handler. The
 * event is passed on untouched.
 */
package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class KeyPressListener extends KeyAdapter {

    private final KeyCaptureDialog target;

    KeyPressListener(KeyCaptureDialog keyCaptureDialog) {
        this.target = keyCaptureDialog;
    }

    public void keyPressed(KeyEvent keyEvent) {
        this.target.onKeyPressed(keyEvent);
    }
}
