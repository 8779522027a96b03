/*
 * Component that moves itself on a board. The listeners added in the constructor call back its
 * handle methods. Arrow keys and mouse drags both go through moveBy, which is ignored when the
 * component is locked or not draggable and otherwise clamps the new position inside the board
 * given to addTo. Gaining and losing focus swaps between a red line border and an empty border of
 * the same width.
 */
package app.ui2;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.border.Border;

/**
 * A component on a board that can be selected, dragged with the mouse, moved with the arrow keys
 * (Ctrl: by 10) and resized; a locked one stays where it is.
 */
public class Settings extends JComponent {
	// switches of the obfuscator, read across app.ui2; they keep their default value
	public static int flowState;
	public static int controlFlag;

	/**
	 * Both borders are BORDER thick, so selecting the component does not shift its content.
	 */
	static final int BORDER = 2;
	static final Border plainBorder = BorderFactory.createEmptyBorder(BORDER, BORDER, BORDER, BORDER);
	static final Border selectedBorder = BorderFactory.createLineBorder(Color.red, BORDER);

	private boolean resizable = true, locked, selectable = true, draggable = true;
	private Point pressed;
	private Container board;

	public Settings() {
		setBorder(plainBorder);
		setFocusable(true);
		addKeyListener(new EditKeyPressAdapter(this));
		addMouseListener(new EditMousePressAdapter(this));
		addMouseMotionListener(new MouseDragAdapter(this));
		addFocusListener(new FocusGainAdapter(this));
		addFocusListener(new FocusLostAdapter(this));
	}

	public Dimension getBorderSize() {
		return new Dimension(BORDER, BORDER);
	}

	public int getInnerWidth() {
		// Subtracts both borders and one more pixel; a width of 50 gives 50 - 4 - 1 = 45.
		return getWidth() - 2 * BORDER - 1;
	}

	public int getInnerHeight() {
		return getHeight() - 2 * BORDER - 1;
	}

	public void setResizable(boolean resizable) {
		this.resizable = resizable;
	}

	public void setLocked(boolean locked) {
		this.locked = locked;
	}

	public void setSelectable(boolean selectable) {
		this.selectable = selectable;
		// A component that cannot be selected cannot take focus either, so it never gets the red
		// border or arrow keys.
		setFocusable(selectable);
	}

	public void setDraggable(boolean draggable) {
		this.draggable = draggable;
	}

	/** Takes the board within which the component moves. */
	public void addTo(Container board) {
		this.board = board;
	}

	public void attachTo(Container board) {
		addTo(board);
	}

	/**
	 * Without a board the position is not limited. With one, x stays between 0 and board width
	 * minus own width: on a 200-wide board a 50-wide component asked to go to 180 stops at 150. If
	 * the board is narrower than the component, the result is 0.
	 */
	private void moveBy(int dx, int dy) {
		if (!draggable || locked) {
			return;
		}
		int x = getX() + dx, y = getY() + dy;
		if (board != null) {
			x = Math.max(0, Math.min(x, board.getWidth() - getWidth()));
			y = Math.max(0, Math.min(y, board.getHeight() - getHeight()));
		}
		setLocation(x, y);
	}

	void handleKeyPressed(KeyEvent e) {
		// Alt combinations are left to other handlers and do not move the component.
		if (e.isAltDown()) {
			return;
		}
		int step = e.isControlDown() ? 10 : 1;
		switch (e.getKeyCode()) {
			case KeyEvent.VK_LEFT:
				moveBy(-step, 0);
				break;
			case KeyEvent.VK_RIGHT:
				moveBy(step, 0);
				break;
			case KeyEvent.VK_UP:
				moveBy(0, -step);
				break;
			case KeyEvent.VK_DOWN:
				moveBy(0, step);
				break;
		}
	}

	void handleMousePressed(MouseEvent e) {
		// The press point is kept in the component's own coordinates. Each drag moves by the
		// pointer's offset from it, so the grabbed spot stays under the mouse.
		pressed = e.getPoint();
		if (selectable) {
			requestFocus();
		}
	}

	void handleMouseDragged(MouseEvent e) {
		// A drag that began before any press on this component has no press point and moves
		// nothing.
		if (pressed != null) {
			moveBy(e.getX() - pressed.x, e.getY() - pressed.y);
		}
	}

	void handleFocusGained(FocusEvent e) {
		setBorder(selectedBorder);
	}

	void handleFocusLost(FocusEvent e) {
		setBorder(plainBorder);
	}
}
