/*
 * Action listener that hands each ActionEvent, unchanged, to onDelete of the MainFrame given at
 * construction.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DeleteActionForwarder implements ActionListener {
    private final MainFrame target;

    DeleteActionForwarder(MainFrame target) {
        this.target = target;
    }

    public void actionPerformed(ActionEvent event) {
        target.onDelete(event);
    }
}
