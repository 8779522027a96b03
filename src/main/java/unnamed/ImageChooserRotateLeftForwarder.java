/*
 * Action listener that hands each ActionEvent, unchanged, to rotateLeft of the ImageChooserDialog
 * it was given at construction.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ImageChooserRotateLeftForwarder implements ActionListener {
    private final ImageChooserDialog target;

    ImageChooserRotateLeftForwarder(ImageChooserDialog target) {
        this.target = target;
    }

    public void actionPerformed(ActionEvent event) {
        target.rotateLeft(event);
    }
}
