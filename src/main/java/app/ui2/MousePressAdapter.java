/*
 * Mouse listener that passes every mouse-pressed event unchanged to handleMousePressed on the
 * DragHandler it holds.
 */
package app.ui2;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class MousePressAdapter extends MouseAdapter {
    private final DragHandler dragHandler;

    MousePressAdapter(DragHandler dragHandler) {
        this.dragHandler = dragHandler;
    }

    public void mousePressed(MouseEvent evt) {
        dragHandler.handleMousePressed(evt);
    }
}
