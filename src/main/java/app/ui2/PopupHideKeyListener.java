/*
 * Key listener that hides the text field's popup menu on any key press. It reaches the private
 * menu through PopupTextField.getPopupMenu.
 */
package app.ui2;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class PopupHideKeyListener extends KeyAdapter {
    private final PopupTextField popupTextField;

    PopupHideKeyListener(PopupTextField popupTextField) {
        this.popupTextField = popupTextField;
    }

    public void keyPressed(KeyEvent event) {
        PopupTextField.getPopupMenu(popupTextField).setVisible(false);
    }
}
