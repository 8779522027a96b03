/*
 * Action listener that hands each ActionEvent, unchanged, to onPrint of the MainFrame given at
 * construction.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PrintActionForwarder implements ActionListener {
    private final MainFrame target;

    PrintActionForwarder(MainFrame target) {
        this.target = target;
    }

    public void actionPerformed(ActionEvent event) {
        target.onPrint(event);
    }
}
