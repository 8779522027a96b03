/*
 * Turns a JButton into a drag source. The constructor registers this listener with the default
 * drag source for copy gestures, and each recognised gesture starts a copy drag whose transferable
 * wraps the button itself.
 */
package unnamed;

import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureListener;
import java.awt.dnd.DragSource;

import javax.swing.JButton;

import app.ui2.transfer.ComponentTransferable;

/**
 * Makes a toolbar button a drag source, whose button the board's ButtonDropHandler takes.
 */
class ButtonWrapper implements DragGestureListener {
    private final JButton button;

    ButtonWrapper(JButton button) {
        this.button = button;
        DragSource.getDefaultDragSource().createDefaultDragGestureRecognizer(button, DnDConstants.ACTION_COPY, this);
    }

    public void dragGestureRecognized(DragGestureEvent e) {
        e.startDrag(DragSource.DefaultCopyDrop, new ComponentTransferable(button));
    }
}
