/*
 * Action listener that hands each ActionEvent, unchanged, to onOpen of the MainFrame given at
 * construction.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OpenActionForwarder implements ActionListener {
    private final MainFrame target;

    OpenActionForwarder(MainFrame target) {
        this.target = target;
    }

    public void actionPerformed(ActionEvent event) {
        target.onOpen(event);
    }
}
