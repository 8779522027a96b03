/*
 * Action listener that hands each ActionEvent, unchanged, to onSelectAll of the MainFrame it was
 * given at construction.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SelectAllActionForwarder implements ActionListener {
    private final MainFrame target;

    SelectAllActionForwarder(MainFrame target) {
        this.target = target;
    }

    public void actionPerformed(ActionEvent event) {
        target.onSelectAll(event);
    }
}
