/*
 * Key listener that passes every key-pressed event unchanged to handleKeyPressed on the Settings
 * object it holds.
 */
package app.ui2;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class EditKeyPressAdapter extends KeyAdapter {
    private final Settings component;

    EditKeyPressAdapter(Settings component) {
        this.component = component;
    }

    public void keyPressed(KeyEvent evt) {
        component.handleKeyPressed(evt);
    }
}
