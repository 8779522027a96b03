/*
 * On focus gain, previews the focused panel's entry in the owning ThumbnailDialog; focus loss is
 * ignored.
 */
package unnamed;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

class FocusGainedHandler implements FocusListener {

    private final ThumbnailDialog owner;

    FocusGainedHandler(ThumbnailDialog owner) {

        this.owner = owner;
    }

    public void focusGained(FocusEvent e) {

        // Assumes the event source is a FocusImagePanel; any other source makes the cast throw.
        owner.previewPanel.show(((FocusImagePanel) e.getSource()).getEntry());
    }

    public void focusLost(FocusEvent e) {

    }


}
