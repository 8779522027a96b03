/*
 * Mouse listener that closes the splash window on any mouse press. It dispatches a WINDOW_CLOSING
 * event to the window, so the window's listeners run as they would for a user close.
 */
package app.ui2;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;

class MouseCloseAdapter extends MouseAdapter {
    private final SplashWindow splashWindow;

    MouseCloseAdapter(SplashWindow splashWindow) {
        this.splashWindow = splashWindow;
    }

    public void mousePressed(MouseEvent evt) {
        splashWindow.dispatchEvent(new WindowEvent(splashWindow, WindowEvent.WINDOW_CLOSING));
    }
}
