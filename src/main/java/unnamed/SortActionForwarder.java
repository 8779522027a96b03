/*
 * Action listener that hands each ActionEvent, unchanged, to onSort of the MainFrame given at
 * construction.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SortActionForwarder implements ActionListener {
    private final MainFrame target;

    SortActionForwarder(MainFrame target) {
        this.target = target;
    }

    public void actionPerformed(ActionEvent event) {
        target.onSort(event);
    }
}
