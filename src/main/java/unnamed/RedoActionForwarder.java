/*
 * Action listener that hands each ActionEvent, unchanged, to onRedo of the MainFrame given at
 * construction.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RedoActionForwarder implements ActionListener {
    private final MainFrame target;

    RedoActionForwarder(MainFrame target) {
        this.target = target;
    }

    public void actionPerformed(ActionEvent event) {
        target.onRedo(event);
    }
}
