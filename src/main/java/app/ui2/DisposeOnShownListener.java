/*
 * Component listener that disposes the given FramedImageWindow as soon as the component it listens
 * to is shown.
 */
package app.ui2;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class DisposeOnShownListener extends ComponentAdapter {
    private final FramedImageWindow window;

    DisposeOnShownListener(FramedImageWindow window) {
        this.window = window;
    }

    public void componentShown(ComponentEvent e) {
        window.dispose();
    }
}
