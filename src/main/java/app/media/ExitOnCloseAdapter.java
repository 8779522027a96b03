package app.media;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

//Exit the application when the window is closed
class ExitOnCloseAdapter  extends WindowAdapter {
    public void windowClosing(WindowEvent e) {
        System.exit(0);
    }
}
