/*
 * Focus listener that passes every focus-gained event unchanged to handleFocusGained on the
 * DragHandler it holds.
 */
package app.ui2;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class WindowFocusGainAdapter extends FocusAdapter {
    private final DragHandler dragHandler;

    WindowFocusGainAdapter(DragHandler dragHandler) {
        this.dragHandler = dragHandler;
    }

    public void focusGained(FocusEvent evt) {
        dragHandler.handleFocusGained(evt);
    }
}
