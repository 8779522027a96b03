/*
 * Forwards each action event it receives, unchanged, to the capture dialog's onStartClick method.
 */
package zenriria;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Holds the dialog that each action event is handed to.
 */
class StartClickListener implements ActionListener {
    private final CaptureDialog target;

    StartClickListener(CaptureDialog target) {
        this.target = target;
    }

    public void actionPerformed(ActionEvent e) {
        target.onStartClick(e);
    }
}
