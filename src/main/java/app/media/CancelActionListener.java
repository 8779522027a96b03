/*
 * Passes each action event on to the ExtractDialog given at construction by calling its onCancel;
 * it keeps no state.
 */
package app.media;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CancelActionListener implements ActionListener {
    private final ExtractDialog target;

    CancelActionListener(ExtractDialog target) {
        this.target = target;
    }

    public void actionPerformed(ActionEvent e) {
        target.onCancel(e);
    }
}
