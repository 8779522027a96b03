/*
 * Action listener that hands each ActionEvent, unchanged, to onClose of the MainFrame given at
 * construction.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CloseActionForwarder implements ActionListener {
    private final MainFrame target;

    CloseActionForwarder(MainFrame target) {
        this.target = target;
    }

    public void actionPerformed(ActionEvent event) {
        target.onClose(event);
    }
}
