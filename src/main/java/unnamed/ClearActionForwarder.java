/*
 * Action listener that hands each ActionEvent, unchanged, to onClear of the MainFrame given at
 * construction.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ClearActionForwarder implements ActionListener {
    private final MainFrame target;

    ClearActionForwarder(MainFrame target) {
        this.target = target;
    }

    public void actionPerformed(ActionEvent event) {
        target.onClear(event);
    }
}
