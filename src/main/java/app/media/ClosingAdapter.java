/*
 * Passes only the window-closing event to ComponentHandler.onClosing; other window events keep
 * WindowAdapter's empty defaults.
 */
package app.media;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

//Forwards window closing to the handler
class ClosingAdapter  extends WindowAdapter {
    private final ComponentHandler app;
    ClosingAdapter(ComponentHandler app) {
        this.app = app;
    }
    public void windowClosing(WindowEvent e) {
        app.onClosing(e);
    }
}
