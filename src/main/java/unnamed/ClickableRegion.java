/*
 * A lightweight AWT component covering a fixed rectangle. It shows a hand cursor and reports each
 * mouse press to its single registered ChangeListener2. It can add itself to a container, and its
 * title is the label it was built with.
 */
package unnamed;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

public class ClickableRegion extends Component implements Placeable {

    private String label;

    /**
     * This is the rectangle given at construction, and getBounds returns this stored object rather
     * than the component's live bounds.
     */
    private Rectangle bounds;

    ChangeListener2 listener;

    /**
     * Enabling mouse events makes processMouseEvent run even when no MouseListener is attached.
     */
    private ClickableRegion() {
        enableEvents(AWTEvent.MOUSE_EVENT_MASK);
        setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    }

    ClickableRegion(Rectangle bounds, String label) {
        this();
        this.bounds = bounds;
        setBounds(bounds);
        this.label = label;
    }

    public String getTitle() {
        return this.label;
    }

    public Rectangle getBounds() {
        return this.bounds;
    }

    public void addTo(Container container) {
        container.add(this);
        return;
    }

    public void paint(Graphics graphics) {
        super.paint(graphics);
        return;
    }

    /**
     * Only MOUSE_PRESSED reaches the listener; every event still goes on to the superclass so any
     * added mouse listeners receive it.
     */
    protected void processMouseEvent(MouseEvent mouseEvent) {
        if (mouseEvent.getID() == MouseEvent.MOUSE_PRESSED) {
            listener.onChange(this);
        }
        super.processMouseEvent(mouseEvent);
        return;
    }

    /**
     * Holds one listener at a time and returns the one it replaced, so a caller can restore it
     * later.
     */
    public ChangeListener2 setListener(ChangeListener2 changeListener) {
        ChangeListener2 previous = listener;
        listener = changeListener;
        return previous;
    }
}
