/*
 * Action listener that hands each ActionEvent, unchanged, to onView of the MainFrame given at
 * construction.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ViewActionForwarder implements ActionListener {
    private final MainFrame target;

    ViewActionForwarder(MainFrame target) {
        this.target = target;
    }

    public void actionPerformed(ActionEvent event) {
        target.onView(event);
    }
}
