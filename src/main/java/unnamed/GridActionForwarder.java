/*
 * Action listener that hands each ActionEvent, unchanged, to onGrid of the MainFrame given at
 * construction.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class GridActionForwarder implements ActionListener {
    private final MainFrame target;

    GridActionForwarder(MainFrame target) {
        this.target = target;
    }

    public void actionPerformed(ActionEvent event) {
        target.onGrid(event);
    }
}
