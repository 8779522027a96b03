/*
 * Action listener that hands each ActionEvent, unchanged, to onCancelAction of the
 * ImageChooserDialog it was given at construction.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ImageChooserCancelForwarder implements ActionListener {
    private final ImageChooserDialog target;

    ImageChooserCancelForwarder(ImageChooserDialog target) {
        this.target = target;
    }

    public void actionPerformed(ActionEvent event) {
        target.onCancelAction(event);
    }
}
