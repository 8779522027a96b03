/*
 * Action listener that hands each ActionEvent, unchanged, to onLoad of the MainFrame given at
 * construction.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class LoadActionForwarder implements ActionListener {
    private final MainFrame target;

    LoadActionForwarder(MainFrame target) {
        this.target = target;
    }

    public void actionPerformed(ActionEvent event) {
        target.onLoad(event);
    }
}
