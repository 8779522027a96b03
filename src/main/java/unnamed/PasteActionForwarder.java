/*
 * Action listener that hands each ActionEvent, unchanged, to onPaste of the MainFrame given at
 * construction.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PasteActionForwarder implements ActionListener {
    private final MainFrame target;

    PasteActionForwarder(MainFrame target) {
        this.target = target;
    }

    public void actionPerformed(ActionEvent event) {
        target.onPaste(event);
    }
}
