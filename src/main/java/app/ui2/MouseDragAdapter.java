/*
 * Mouse-motion listener that passes every drag event unchanged to handleMouseDragged on the
 * Settings object it holds. Plain moves are ignored.
 */
package app.ui2;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

class MouseDragAdapter extends MouseMotionAdapter {
    private final Settings component;

    MouseDragAdapter(Settings component) {
        this.component = component;
    }

    public void mouseDragged(MouseEvent evt) {
        component.handleMouseDragged(evt);
    }
}
