/*
 * On any action, calls the grabber's pause method and ignores the event's details.
 */
package app.media;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class StopAction implements ActionListener {
    private final FrameGrabber target;

    StopAction(final FrameGrabber r) {
        target = r;
    }

    public void actionPerformed(final ActionEvent ae) {
        target.pause();
    }
}
