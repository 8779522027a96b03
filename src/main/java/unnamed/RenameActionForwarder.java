/*
 * Action listener that hands each ActionEvent, unchanged, to onRename of the MainFrame given at
 * construction.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RenameActionForwarder implements ActionListener {
    private final MainFrame target;

    RenameActionForwarder(MainFrame target) {
        this.target = target;
    }

    public void actionPerformed(ActionEvent event) {
        target.onRename(event);
    }
}
