/*
 * Action listener that hands each ActionEvent, unchanged, to onJoin of the MainFrame given at
 * construction.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class JoinActionForwarder implements ActionListener {
    private final MainFrame target;

    JoinActionForwarder(MainFrame target) {
        this.target = target;
    }

    public void actionPerformed(ActionEvent event) {
        target.onJoin(event);
    }
}
