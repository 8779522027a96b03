/*
 * Calls ComponentHandler.onOpened once, when the window is first made visible; every other window
 * event does nothing here.
 */
package app.media;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

//Forwards window opening to the handler
class OpenedAdapter  extends WindowAdapter {
    private final ComponentHandler app;
    OpenedAdapter(ComponentHandler app) {
        this.app = app;
    }
    public void windowOpened(WindowEvent e) {
        app.onOpened(e);
    }
}
