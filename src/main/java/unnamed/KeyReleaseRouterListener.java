/*
 * Relays key releases from its component to the main frame's onKeyReleased handler. The event is
 * passed on unchanged.
 */
package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class KeyReleaseRouterListener extends KeyAdapter {

    private final MainFrame target;

    KeyReleaseRouterListener(MainFrame mainFrame) {
        this.target = mainFrame;
    }

    public void keyReleased(KeyEvent keyEvent) {
        this.target.onKeyReleased(keyEvent);
    }
}
