/*
 * Action listener that hands each ActionEvent, unchanged, to onLayout of the MainFrame given at
 * construction.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class LayoutActionForwarder implements ActionListener {
    private final MainFrame target;

    LayoutActionForwarder(MainFrame target) {
        this.target = target;
    }

    public void actionPerformed(ActionEvent event) {
        target.onLayout(event);
    }
}
