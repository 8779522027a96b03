/*
 * Action listener that hands each ActionEvent, unchanged, to onAction of the MainFrame given at
 * construction.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class GeneralActionForwarder implements ActionListener {
    private final MainFrame target;

    GeneralActionForwarder(MainFrame target) {
        this.target = target;
    }

    public void actionPerformed(ActionEvent event) {
        target.onAction(event);
    }
}
