/*
 * Mouse listener that sends press, click and release events alike to PopupTextField.showPopup,
 * because platforms differ in which of them is the popup trigger. showPopup itself ignores the
 * non-trigger events.
 */
package app.ui2;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class PopupMouseAdapter extends MouseAdapter {
    private final PopupTextField popupTextField;

    PopupMouseAdapter(PopupTextField popupTextField) {
        this.popupTextField = popupTextField;
    }

    public void mousePressed(MouseEvent event) {
        popupTextField.showPopup(event);
    }

    public void mouseClicked(MouseEvent event) {
        popupTextField.showPopup(event);
    }

    public void mouseReleased(MouseEvent event) {
        popupTextField.showPopup(event);
    }
}
