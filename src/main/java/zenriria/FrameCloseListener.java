/*
 * Forwards the window-closing event to the frame export window's onWindowClosing method. Other
 * window events are ignored.
 */
package zenriria;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Holds the window that is notified of closing.
 */
class FrameCloseListener extends WindowAdapter {
    private final FrameExportWindow target;

    FrameCloseListener(FrameExportWindow target) {
        this.target = target;
    }

    public void windowClosing(WindowEvent e) {
        target.onWindowClosing(e);
    }
}
