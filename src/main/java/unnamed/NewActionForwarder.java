/*
 * Action listener that hands each ActionEvent, unchanged, to onNew of the MainFrame given at
 * construction.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NewActionForwarder implements ActionListener {
    private final MainFrame target;

    NewActionForwarder(MainFrame target) {
        this.target = target;
    }

    public void actionPerformed(ActionEvent event) {
        target.onNew(event);
    }
}
