/*
 * Sends the opened and closing events of a window to the CaptureDialog given at construction,
 * passing each event unchanged; every other window event keeps WindowAdapter's empty handlers.
 */
package zenriria;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class WindowHandler extends WindowAdapter {
    private final CaptureDialog target;

    WindowHandler(CaptureDialog target) {
        this.target = target;
    }

    public void windowOpened(WindowEvent e) {
        target.onWindowOpened(e);
    }

    public void windowClosing(WindowEvent e) {
        target.onWindowClosing(e);
    }
}
