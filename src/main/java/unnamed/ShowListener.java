/*
 * Forwards the shown event of its component to the main panel's onResize handler. The event is
 * passed on unchanged.
 */
package unnamed;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class ShowListener extends ComponentAdapter {

    private final MainPanel target;

    ShowListener(MainPanel mainPanel) {
        this.target = mainPanel;
    }

    public void componentShown(ComponentEvent componentEvent) {
        this.target.onResize(componentEvent);
    }
}
