/*
 * Sends a MovieExportDialog's window-closing event to that dialog's onWindowClosing, passing the
 * event unchanged; other window events keep WindowAdapter's empty handlers.
 */
package zenriria;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class WindowCloser extends WindowAdapter {
    private final MovieExportDialog target;

    WindowCloser(MovieExportDialog target) {
        this.target = target;
    }

    public void windowClosing(WindowEvent e) {
        target.onWindowClosing(e);
    }
}
