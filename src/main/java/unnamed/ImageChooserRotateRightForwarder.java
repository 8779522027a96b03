/*
 * Action listener that hands each ActionEvent, unchanged, to rotateRight of the ImageChooserDialog
 * it was given at construction.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ImageChooserRotateRightForwarder implements ActionListener {
    private final ImageChooserDialog target;

    ImageChooserRotateRightForwarder(ImageChooserDialog target) {
        this.target = target;
    }

    public void actionPerformed(ActionEvent event) {
        target.rotateRight(event);
    }
}
