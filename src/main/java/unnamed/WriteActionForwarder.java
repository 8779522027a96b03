/*
 * Action listener that hands each ActionEvent, unchanged, to onWrite of the MainFrame given at
 * construction.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class WriteActionForwarder implements ActionListener {
    private final MainFrame target;

    WriteActionForwarder(MainFrame target) {
        this.target = target;
    }

    public void actionPerformed(ActionEvent event) {
        target.onWrite(event);
    }
}
