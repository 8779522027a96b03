/*
 * Action listener that hands each ActionEvent, unchanged, to onEdit of the MainFrame given at
 * construction.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EditActionForwarder implements ActionListener {
    private final MainFrame target;

    EditActionForwarder(MainFrame target) {
        this.target = target;
    }

    public void actionPerformed(ActionEvent event) {
        target.onEdit(event);
    }
}
