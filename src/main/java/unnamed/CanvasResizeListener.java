/*
 * Keeps the canvas's off-screen image matched to the size of the component it watches. On each
 * resize it refreshes the canvas layout, drops the old image, builds a new one at the new size and
 * asks for a repaint. Buffer access goes through static accessors on AnimatedFramePanel.
 */
package unnamed;

import java.awt.Component;
import java.awt.Image;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class CanvasResizeListener extends ComponentAdapter {

    private final AnimatedFramePanel canvas;

    CanvasResizeListener(AnimatedFramePanel canvas) {
        this.canvas = canvas;
    }

    public void componentResized(ComponentEvent componentEvent) {
        boolean byPass = RuntimeSettings.bypass;
        Component component = (Component) componentEvent.getSource();
        AnimatedFramePanel.refreshLayout(canvas);
        // Clearing the buffer first lets the following gc call reclaim the old image before one of
        // the new size is allocated.
        AnimatedFramePanel.setBuffer(canvas, (Image) null);
        System.gc();
        int width = component.getSize().width;
        int height = component.getSize().height;
        // A width or height of zero leaves the buffer null, and then repaint is skipped unless the
        // bypass flag is set.
        if (width > 0) {
            if (byPass || height > 0) {
                AnimatedFramePanel.setBuffer(canvas, canvas.createImage(width, height));
            }
        }
        if (byPass || AnimatedFramePanel.getBuffer(canvas) != null) {
            canvas.repaint();
        }
        return;
    }
}
