/*
 * Passes key releases from its component to the thumbnail dialog's onFrameRateKey handler. The
 * event is passed on unchanged.
 */
package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class KeyReleaseListener extends KeyAdapter {

    private final ThumbnailDialog target;

    KeyReleaseListener(ThumbnailDialog thumbnailDialog) {
        this.target = thumbnailDialog;
    }

    public void keyReleased(KeyEvent keyEvent) {
        this.target.onFrameRateKey(keyEvent);
    }
}
