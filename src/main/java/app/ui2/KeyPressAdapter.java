/*
 * Key listener that passes every key-pressed event unchanged to handleKeyPressed on its
 * InteractionHandler. Releases and typed keys are ignored.
 */
package app.ui2;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class KeyPressAdapter extends KeyAdapter {
    private final InteractionHandler interactionHandler;

    KeyPressAdapter(InteractionHandler interactionHandler) {
        this.interactionHandler = interactionHandler;
    }

    public void keyPressed(KeyEvent evt) {
        interactionHandler.handleKeyPressed(evt);
    }
}
