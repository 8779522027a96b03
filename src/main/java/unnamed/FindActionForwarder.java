/*
 * Action listener that hands each ActionEvent, unchanged, to onFind of the MainFrame given at
 * construction.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FindActionForwarder implements ActionListener {
    private final MainFrame target;

    FindActionForwarder(MainFrame target) {
        this.target = target;
    }

    public void actionPerformed(ActionEvent event) {
        target.onFind(event);
    }
}
