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
        AnimatedFramePanel.setBuffer(canvas, (Image) null);
        System.gc();
        int n = component.getSize().width;
        int n2 = component.getSize().height;
        if (n > 0) {
            if (byPass || n2 > 0) {
                AnimatedFramePanel.setBuffer(canvas, canvas.createImage(n, n2));
            }
        }
        if (byPass || AnimatedFramePanel.getBuffer(canvas) != null) {
            canvas.repaint();
        }
        return;
    }
}
