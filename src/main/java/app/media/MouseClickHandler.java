/*
 * Passes each mouse click on to the FrameGrabber given at construction by calling its dumpState;
 * other mouse events are ignored.
 */
package app.media;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class MouseClickHandler extends MouseAdapter {
    private final FrameGrabber target;

    MouseClickHandler(FrameGrabber target) {
        this.target = target;
    }

    public void mouseClicked(MouseEvent e) {
        target.dumpState(e);
    }
}
