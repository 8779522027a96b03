/*
 * Window listener that answers a window-closing request by running SplashWindow.closeWindow on the
 * splash window it holds.
 */
package app.ui2;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class WindowCloseAdapter extends WindowAdapter {
    private final SplashWindow splashWindow;

    WindowCloseAdapter(SplashWindow splashWindow) {
        this.splashWindow = splashWindow;
    }

    public void windowClosing(WindowEvent e) {
        SplashWindow.closeWindow(splashWindow);
    }
}
