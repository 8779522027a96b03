/*
 * Action listener that hands each ActionEvent, unchanged, to onCopy of the MainFrame given at
 * construction.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CopyActionForwarder implements ActionListener {
    private final MainFrame target;

    CopyActionForwarder(MainFrame target) {
        this.target = target;
    }

    public void actionPerformed(ActionEvent event) {
        target.onCopy(event);
    }
}
