/*
 * Action listener that hands each ActionEvent, unchanged, to onOkAction of the ImageChooserDialog
 * given at construction.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ImageChooserOkForwarder implements ActionListener {
    private final ImageChooserDialog target;

    ImageChooserOkForwarder(ImageChooserDialog target) {
        this.target = target;
    }

    public void actionPerformed(ActionEvent event) {
        target.onOkAction(event);
    }
}
