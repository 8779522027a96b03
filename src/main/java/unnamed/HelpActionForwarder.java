/*
 * Action listener that hands each ActionEvent, unchanged, to onHelp of the MainFrame given at
 * construction.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class HelpActionForwarder implements ActionListener {
    private final MainFrame target;

    HelpActionForwarder(MainFrame target) {
        this.target = target;
    }

    public void actionPerformed(ActionEvent event) {
        target.onHelp(event);
    }
}
