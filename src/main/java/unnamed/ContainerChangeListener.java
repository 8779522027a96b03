/*
 * Relays child additions and removals of the watched container to the layout panel's matching
 * handlers, passing each ContainerEvent on unchanged. Other container events fall to the adapter's
 * empty defaults.
 */
package unnamed;

import java.awt.event.ContainerAdapter;
import java.awt.event.ContainerEvent;

class ContainerChangeListener extends ContainerAdapter {

    private final LayoutPanel target;

    ContainerChangeListener(LayoutPanel layoutPanel) {
        this.target = layoutPanel;
    }

    public void componentRemoved(ContainerEvent containerEvent) {
        this.target.onComponentRemoved(containerEvent);
    }

    public void componentAdded(ContainerEvent containerEvent) {
        this.target.onComponentAdded(containerEvent);
    }
}
