/*
 * Forwards resize events of its component to the main frame's onResize handler. The event is
 * passed on unchanged.
 */
package unnamed;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class ResizeListener extends ComponentAdapter {

    private final MainFrame target;

    ResizeListener(MainFrame mainFrame) {
        this.target = mainFrame;
    }

    public void componentResized(ComponentEvent componentEvent) {
        this.target.onResize(componentEvent);
    }
}
