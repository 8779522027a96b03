package app.ui2;

import java.awt.Component;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.swing.JPanel;

/**
 * A board whose children are picked with the mouse and passed around with Tab.
 */
public class DragHandler extends JPanel {

	public DragHandler() {
		setFocusable(true);
		addKeyListener(new KeyPressReleaseAdapter(this));
		addMouseListener(new MousePressAdapter(this));
		addFocusListener(new WindowFocusGainAdapter(this));
	}

	/** Tab hands the keys on to the first child. */
	void handleKeyPressed(KeyEvent e) {
		if (e.getKeyCode() == KeyEvent.VK_TAB && getComponentCount() > 0) {
			getComponent(0).requestFocus();
		}
	}

	void handleKeyReleased(KeyEvent e) {
	}

	/** A press selects the child under the mouse, or the board itself. */
	void handleMousePressed(MouseEvent e) {
		Component child = getComponentAt(e.getPoint());
		(child == null ? this : child).requestFocus();
	}

	void handleFocusGained(FocusEvent e) {
		repaint();
	}
}
