/*
 * Shows an image in an ImageCanvas and draws a red line border around it while it holds keyboard
 * focus. The panel listens to its own focus and mouse events: moving the pointer onto it requests
 * focus, which fires focusGained and sets the red border, and losing focus puts the plain border
 * back.
 */
package unnamed;

import java.awt.Color;
import java.awt.Image;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.BorderFactory;
import javax.swing.border.Border;

import app.ui2.ImageCanvas;

class FocusImagePanel extends ImageCanvas
        implements FocusListener, MouseListener {
    /**
     * Both borders are 2 pixels on every side, so swapping them never changes the panel's insets.
     */
    Border plainBorder =
            BorderFactory.createEmptyBorder(2, 2, 2, 2);
    Border focusBorder =
            BorderFactory.createLineBorder(Color.red, 2);

    /** The image that the thumbnail stands for. */
    private final Image entry;

    public FocusImagePanel(Image i) {
        entry = i;
        super.loadImage(i);
        this.addFocusListener(this);
        this.addMouseListener(this);
    }

    Image getEntry() {
        return entry;
    }

    public void focusGained(FocusEvent fe) {
        this.setBorder(focusBorder);
    }

    public void focusLost(FocusEvent fe) {
        this.setBorder(plainBorder);
    }

    public void mouseEntered(MouseEvent me) {
        this.requestFocus();
    }

    public void mouseExited(MouseEvent me) {
    }

    public void mousePressed(MouseEvent me) {
    }

    public void mouseReleased(MouseEvent me) {
    }

    public void mouseClicked(MouseEvent me) {
    }

}
