/*
 * Forwards each action event it receives, unchanged, to the capture dialog's onCancelClick method.
 */
package zenriria;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Holds the dialog that each action event is handed to.
 */
class StopClickListener implements ActionListener {
    private final CaptureDialog target;

    StopClickListener(CaptureDialog target) {
        this.target = target;
    }

    public void actionPerformed(ActionEvent e) {
        target.onCancelClick(e);
    }
}
