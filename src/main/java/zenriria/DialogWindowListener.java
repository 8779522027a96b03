/*
 * Forwards the window's opened and closing events to the record dialog. Every other window event
 * falls to the adapter's empty defaults.
 */
package zenriria;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Holds the record dialog that receives both window events.
 */
class DialogWindowListener extends WindowAdapter {
    private final RecordDialog target;

    DialogWindowListener(RecordDialog target) {
        this.target = target;
    }

    public void windowOpened(WindowEvent e) {
        target.onWindowOpened(e);
    }

    public void windowClosing(WindowEvent e) {
        target.onWindowClosing(e);
    }
}
