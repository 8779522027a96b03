/*
 * Action listener that hands each ActionEvent, unchanged, to onDuplicate of the MainFrame it was
 * given at construction.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DuplicateActionForwarder implements ActionListener {
    private final MainFrame target;

    DuplicateActionForwarder(MainFrame target) {
        this.target = target;
    }

    public void actionPerformed(ActionEvent event) {
        target.onDuplicate(event);
    }
}
