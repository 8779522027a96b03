/*
 * Action listener that hands each ActionEvent, unchanged, to onMove of the MainFrame given at
 * construction.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MoveActionForwarder implements ActionListener {
    private final MainFrame target;

    MoveActionForwarder(MainFrame target) {
        this.target = target;
    }

    public void actionPerformed(ActionEvent event) {
        target.onMove(event);
    }
}
