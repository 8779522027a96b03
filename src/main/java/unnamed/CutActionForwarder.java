/*
 * Action listener that hands each ActionEvent, unchanged, to onCut of the MainFrame given at
 * construction.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CutActionForwarder implements ActionListener {
    private final MainFrame target;

    CutActionForwarder(MainFrame target) {
        this.target = target;
    }

    public void actionPerformed(ActionEvent event) {
        target.onCut(event);
    }
}
