/*
 * Action listener that hands each ActionEvent, unchanged, to onSkip of the MainFrame given at
 * construction.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SkipActionForwarder implements ActionListener {
    private final MainFrame target;

    SkipActionForwarder(MainFrame target) {
        this.target = target;
    }

    public void actionPerformed(ActionEvent event) {
        target.onSkip(event);
    }
}
