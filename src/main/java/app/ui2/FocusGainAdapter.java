/*
 * Focus listener that passes every focus-gained event unchanged to handleFocusGained on the
 * Settings object it holds.
 */
package app.ui2;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class FocusGainAdapter extends FocusAdapter {
    private final Settings component;

    FocusGainAdapter(Settings component) {
        this.component = component;
    }

    public void focusGained(FocusEvent evt) {
        component.handleFocusGained(evt);
    }
}
