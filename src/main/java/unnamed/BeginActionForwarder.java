/*
 * Action listener that hands each ActionEvent, unchanged, to onBegin of the MainFrame given at
 * construction.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class BeginActionForwarder implements ActionListener {
    private final MainFrame target;

    BeginActionForwarder(MainFrame target) {
        this.target = target;
    }

    public void actionPerformed(ActionEvent event) {
        target.onBegin(event);
    }
}
