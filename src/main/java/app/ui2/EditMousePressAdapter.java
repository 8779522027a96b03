/*
 * Mouse listener that passes every mouse-pressed event unchanged to handleMousePressed on the
 * Settings object it holds.
 */
package app.ui2;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class EditMousePressAdapter extends MouseAdapter {
    private final Settings component;

    EditMousePressAdapter(Settings component) {
        this.component = component;
    }

    public void mousePressed(MouseEvent evt) {
        component.handleMousePressed(evt);
    }
}
