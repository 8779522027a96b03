/*
 * Action listener that hands each ActionEvent, unchanged, to onQuit of the MainFrame given at
 * construction.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class QuitActionForwarder implements ActionListener {
    private final MainFrame target;

    QuitActionForwarder(MainFrame target) {
        this.target = target;
    }

    public void actionPerformed(ActionEvent event) {
        target.onQuit(event);
    }
}
