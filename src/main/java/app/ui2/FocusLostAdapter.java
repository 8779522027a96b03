/*
 * Focus listener that passes every focus-lost event unchanged to handleFocusLost on the Settings
 * object it holds.
 */
package app.ui2;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class FocusLostAdapter extends FocusAdapter {
    private final Settings component;

    FocusLostAdapter(Settings component) {
        this.component = component;
    }

    public void focusLost(FocusEvent evt) {
        component.handleFocusLost(evt);
    }
}
