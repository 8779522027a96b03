/*
 * Passes key releases from its component to the size dialog's onHeightKey handler. The event is
 * passed on unchanged.
 */
package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class KeyReleaseSecondaryListener extends KeyAdapter {

    private final SizeDialog target;

    KeyReleaseSecondaryListener(SizeDialog sizeDialog) {
        this.target = sizeDialog;
    }

    public void keyReleased(KeyEvent keyEvent) {
        this.target.onHeightKey(keyEvent);
    }
}
