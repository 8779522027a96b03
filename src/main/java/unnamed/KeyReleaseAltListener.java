/*
 * Passes key releases from its component to the thumbnail dialog's onFrameCountKey handler.
 * Presses and typed keys fall to the adapter's empty defaults.
 */
package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class KeyReleaseAltListener extends KeyAdapter {

    private final ThumbnailDialog target;

    KeyReleaseAltListener(ThumbnailDialog thumbnailDialog) {
        this.target = thumbnailDialog;
    }

    public void keyReleased(KeyEvent keyEvent) {
        this.target.onFrameCountKey(keyEvent);
    }
}
