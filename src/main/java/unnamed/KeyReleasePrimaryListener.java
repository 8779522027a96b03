/*
 * Passes key releases from its component to the size dialog's onWidthKey handler. The event is
 * passed on unchanged.
 */
package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class KeyReleasePrimaryListener extends KeyAdapter {

    private final SizeDialog target;

    KeyReleasePrimaryListener(SizeDialog sizeDialog) {
        this.target = sizeDialog;
    }

    public void keyReleased(KeyEvent keyEvent) {
        this.target.onWidthKey(keyEvent);
    }
}
