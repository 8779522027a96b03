/*
 * Action listener that hands each ActionEvent, unchanged, to onSave of the MainFrame given at
 * construction.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SaveActionForwarder implements ActionListener {
    private final MainFrame target;

    SaveActionForwarder(MainFrame target) {
        this.target = target;
    }

    public void actionPerformed(ActionEvent event) {
        target.onSave(event);
    }
}
