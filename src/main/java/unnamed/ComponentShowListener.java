/*
 * Passes the shown event of its component, unchanged, to the image chooser dialog's onResized
 * handler.
 */
package unnamed;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class ComponentShowListener extends ComponentAdapter {

    private final ImageChooserDialog target;

    ComponentShowListener(ImageChooserDialog imageChooserDialog) {
        this.target = imageChooserDialog;
    }

    public void componentShown(ComponentEvent componentEvent) {
        this.target.onResized(componentEvent);
    }
}
