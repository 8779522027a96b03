/*
 * Action listener that hands each ActionEvent, unchanged, to onRotate of the MainFrame given at
 * construction.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RotateActionForwarder implements ActionListener {
    private final MainFrame target;

    RotateActionForwarder(MainFrame target) {
        this.target = target;
    }

    public void actionPerformed(ActionEvent event) {
        target.onRotate(event);
    }
}
