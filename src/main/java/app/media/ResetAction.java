/*
 * On any action, calls the grabber's play method and ignores the event's details.
 */
package app.media;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ResetAction implements ActionListener {
    private final FrameGrabber target;

    ResetAction(final FrameGrabber r) {
        target = r;
    }

    public void actionPerformed(final ActionEvent ae) {
        target.play();
    }
}
