/*
 * Action listener that hands each ActionEvent, unchanged, to onDone of the MainFrame given at
 * construction.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DoneActionForwarder implements ActionListener {
    private final MainFrame target;

    DoneActionForwarder(MainFrame target) {
        this.target = target;
    }

    public void actionPerformed(ActionEvent event) {
        target.onDone(event);
    }
}
