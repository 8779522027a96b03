/*
 * Mouse listener that forwards only click events to handleMouseClicked on its InteractionHandler.
 * Presses and releases on their own are not passed on.
 */
package app.ui2;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class MouseClickAdapter extends MouseAdapter {
    private final InteractionHandler interactionHandler;

    MouseClickAdapter(InteractionHandler interactionHandler) {
        this.interactionHandler = interactionHandler;
    }

    public void mouseClicked(MouseEvent evt) {
        interactionHandler.handleMouseClicked(evt);
    }
}
