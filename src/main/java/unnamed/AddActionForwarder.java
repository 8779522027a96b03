/*
 * Action listener that hands each ActionEvent, unchanged, to onAdd of the MainFrame given at
 * construction.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AddActionForwarder implements ActionListener {
    private final MainFrame target;

    AddActionForwarder(MainFrame target) {
        this.target = target;
    }

    public void actionPerformed(ActionEvent event) {
        target.onAdd(event);
    }
}
