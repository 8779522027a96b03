/*
 * Forwards each resize of the component it is registered on to the record dialog's
 * onComponentResized method.
 */
package zenriria;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Holds the record dialog that is notified of resizes.
 */
class DialogComponentListener extends ComponentAdapter {
    private final RecordDialog target;

    DialogComponentListener(RecordDialog target) {
        this.target = target;
    }

    public void componentResized(ComponentEvent e) {
        target.onComponentResized(e);
    }
}
