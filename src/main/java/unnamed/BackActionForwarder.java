/*
 * Action listener that hands each ActionEvent, unchanged, to onBack of the MainFrame given at
 * construction.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class BackActionForwarder implements ActionListener {
    private final MainFrame target;

    BackActionForwarder(MainFrame target) {
        this.target = target;
    }

    public void actionPerformed(ActionEvent event) {
        target.onBack(event);
    }
}
