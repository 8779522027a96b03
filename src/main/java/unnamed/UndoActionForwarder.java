/*
 * Action listener that hands each ActionEvent, unchanged, to onUndo of the MainFrame given at
 * construction.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class UndoActionForwarder implements ActionListener {
    private final MainFrame target;

    UndoActionForwarder(MainFrame target) {
        this.target = target;
    }

    public void actionPerformed(ActionEvent event) {
        target.onUndo(event);
    }
}
