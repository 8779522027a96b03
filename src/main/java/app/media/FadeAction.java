/*
 * On any action, calls the grabber's extractFrames with the fixed arguments 0.0, 1.0 and 10,
 * ignoring the event.
 */
package app.media;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FadeAction implements ActionListener {
    private final FrameGrabber target;

    FadeAction(final FrameGrabber r) {
        target = r;
    }

    public void actionPerformed(final ActionEvent ae) {
        target.extractFrames(0.0, 1.0, 10);
    }
}
