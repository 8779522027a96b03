/*
 * Forwards each resize of the component it is registered on to the capture dialog's onResized
 * method.
 */
package zenriria;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Holds the capture dialog that is notified of resizes.
 */
class ComponentHandler extends ComponentAdapter {
    private final CaptureDialog target;

    ComponentHandler(CaptureDialog target) {
        this.target = target;
    }

    public void componentResized(ComponentEvent e) {
        target.onResized(e);
    }
}
