/*
 * Action listener that moves the dialog's preview to the index held by the IndexedToggleButton
 * that fired the event.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ImageChooserSourceSelectionForwarder implements ActionListener {
    private final ImageChooserDialog target;

    ImageChooserSourceSelectionForwarder(ImageChooserDialog target) {
        this.target = target;
    }

    public void actionPerformed(ActionEvent event) {
        // The source is cast without a check, so registering this listener on any other component
        // type makes each event throw ClassCastException.
        target.preview.setCurrentIndex(((IndexedToggleButton) event.getSource()).getIndex());
    }
}
