/*
 * Passes each action event on to the MovieFrame given at construction by calling its exportFrames;
 * it keeps no state.
 */
package app.media;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CaptureActionListener implements ActionListener {
    private final MovieFrame target;

    CaptureActionListener(MovieFrame target) {
        this.target = target;
    }

    public void actionPerformed(ActionEvent ae) {
        target.exportFrames(ae);
    }
}
