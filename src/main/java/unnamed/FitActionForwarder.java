/*
 * Action listener that hands each ActionEvent, unchanged, to onFit of the MainFrame given at
 * construction.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FitActionForwarder implements ActionListener {
    private final MainFrame target;

    FitActionForwarder(MainFrame target) {
        this.target = target;
    }

    public void actionPerformed(ActionEvent event) {
        target.onFit(event);
    }
}
