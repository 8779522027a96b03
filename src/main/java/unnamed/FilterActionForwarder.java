/*
 * Action listener that hands each ActionEvent, unchanged, to onFilter of the MainFrame given at
 * construction.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FilterActionForwarder implements ActionListener {
    private final MainFrame target;

    FilterActionForwarder(MainFrame target) {
        this.target = target;
    }

    public void actionPerformed(ActionEvent event) {
        target.onFilter(event);
    }
}
