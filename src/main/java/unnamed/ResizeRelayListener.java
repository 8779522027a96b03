/*
 * Forwards resize events to the main frame's onResizeRelay handler, a separate entry point from
 * the one ResizeListener uses.
 */
package unnamed;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class ResizeRelayListener extends ComponentAdapter {

    private final MainFrame target;

    ResizeRelayListener(MainFrame mainFrame) {
        this.target = mainFrame;
    }

    public void componentResized(ComponentEvent componentEvent) {
        this.target.onResizeRelay(componentEvent);
    }
}
