/*
 * Action listener that hands each ActionEvent, unchanged, to onExit of the MainFrame given at
 * construction.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ExitActionForwarder implements ActionListener {
    private final MainFrame target;

    ExitActionForwarder(MainFrame target) {
        this.target = target;
    }

    public void actionPerformed(ActionEvent event) {
        target.onExit(event);
    }
}
