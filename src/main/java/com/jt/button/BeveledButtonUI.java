/*
 * Paints an AbstractButton as a filled rectangle with a one-pixel bevel that changes with rollover
 * and press. installUI swaps the button's border for an empty padding border and saves the old
 * border, the background and the rollover setting so that uninstallUI can put them back. On each
 * paint, getButtonState picks pressed, rollover or normal. paintBackground fills the inside with
 * the color for that state, the basic UI draws the text and icon over it, and paintBorder draws
 * the edge lines last so they stay on top.
 */
package com.jt.button;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.SystemColor;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.ButtonModel;
import javax.swing.JComponent;
import javax.swing.border.Border;
import javax.swing.plaf.basic.BasicButtonUI;

import unnamed.MainFrame;

public class BeveledButtonUI extends BasicButtonUI {
	/**
	 * State codes returned by getButtonState and passed to both paint helpers.
	 */
	private static final int ROLLOVER_STATE = 1;
	private static final int PRESSED_STATE = 2;
	private static final int NORMAL_STATE = 3;

	/* Supported styles. */
	public static final int SUNKEN_STYLE = 11;
	public static final int RAISED_STYLE = 12;

	// Default colors.
	private Color background = null;
	/**
	 * Optional fill colors per state; a null pressed or rollover color leaves currentColor at
	 * whatever the previous paint set, and a null normal color falls back to the background
	 * captured in installUI.
	 */
	private Color normalColor = null;
	private Color pressedColor = null;
	private Color rolloverColor = null;
	/**
	 * Bevel colors; the constructor keeps these defaults when it is passed null.
	 */
	private Color shadowColor = SystemColor.controlShadow;
	private Color highlightColor = Color.white;
	
	private int style;
	private boolean bordered;
	private boolean active = false;
	private boolean rolloverWasEnabled;
	private int currentState;
	private Color currentColor;
	
	// XOR-decodes an obfuscated string.
	private static String decode (String x) {
		// Empty input is returned unchanged, because the do-while below would otherwise read
		// chars[0] of an empty array.
		if (x.isEmpty()) return x;
		char[] chars = x.toCharArray();
		int length = chars.length;
		int index = 0;
		do {
			int key;
			// Each char is XORed with one of five keys chosen by its position modulo 5, so running
			// the method twice on a string gives back that string.
			switch (index % 5) {
				case 0:
					key = 52;
					break;
				case 1:
					key = 22;
					break;
				case 2:
					key = 47;
					break;
				case 3:
					key = 40;
					break;
				default:
					key = 61;
					break;
			}
			chars[index] = (char) (chars[index] ^ key);
			index++;
		} while (index < length);
		return new String(chars);
	}
	
	Color topLeftColor;
	Color bottomRightColor;

	public static boolean altFlow;

	// Constructors
	public BeveledButtonUI() {
		this(null, null, null, null, null, RAISED_STYLE, false);
	}

	public BeveledButtonUI(int style) {
		this(null, null, null, null, null, style, false);
	}

	public BeveledButtonUI(Color shadowColor, Color highlightColor, int style) {
		this(null, null, null, shadowColor, highlightColor, style, false);
	}

	public BeveledButtonUI(Color shadowColor, Color highlightColor, int style, boolean bordered) {
		this(null, null, null, shadowColor, highlightColor, style, bordered);
	}

	/**
	 * Every other constructor delegates here; null shadow or highlight colors keep the field
	 * defaults, while null fill colors are stored as null.
	 */
	public BeveledButtonUI(Color normalColor, Color pressedColor, Color rolloverColor, Color shadowColor,
			Color highlightColor, int style, boolean bordered) {
		this.normalColor = normalColor;
		this.pressedColor = pressedColor;
		this.rolloverColor = rolloverColor;
		if (shadowColor != null) {
			this.shadowColor = shadowColor;
		}
		if (highlightColor != null) {
			this.highlightColor = highlightColor;
		}
		this.style = style;
		this.bordered = bordered;
		if (altFlow) {
			MainFrame.toggleFlag = !MainFrame.toggleFlag;
		}
	}

	public void installUI(JComponent jc) {
		AbstractButton b = (AbstractButton) jc;
		Border border = b.getBorder();
		// The button's own border is kept on the component so that uninstallUI can restore it
		// after the empty border replaces it.
		jc.putClientProperty(decode(""), border);
		// Pads the content 2 pixels top and bottom and 5 pixels left and right inside the bevel.
		jc.setBorder(BorderFactory.createEmptyBorder(2, 5, 2, 5));
		background = jc.getBackground();
		rolloverWasEnabled = b.isRolloverEnabled();
		// The model reports isRollover only while rollover is enabled, and getButtonState needs
		// that for the hover bevel; the earlier setting is restored on uninstall.
		b.setRolloverEnabled(true);
		installListeners(b);
		installKeyboardActions(b);
		if (MainFrame.toggleFlag) {
			altFlow = !altFlow;
		}
	}

	public void uninstallUI(JComponent jc) {
		// Reads back the border that installUI saved under the same key, then clears the key.
		Border border = (Border) jc.getClientProperty(decode(""));
		jc.putClientProperty(decode(""), null);
		jc.setBorder(border);
		jc.setBackground(background);
		AbstractButton b = (AbstractButton) jc;
		b.setRolloverEnabled(rolloverWasEnabled);
		uninstallListeners(b);
		uninstallKeyboardActions(b);
	}

	public void paint(Graphics g, JComponent c) {
		AbstractButton b = (AbstractButton) c;

		// The state is computed once per paint and shared, so the background and the bevel always
		// agree.
		currentState = getButtonState(c, b.getModel());
		paintBackground(g, b.getSize(), currentState);
		super.paint(g, c);
		paintBorder(g, b.getSize(), currentState);
	}

	protected void paintBackground(Graphics g, Dimension size, int state) {
		switch (state) {
			case PRESSED_STATE:
				if (pressedColor != null) {
					currentColor = pressedColor;
				}
				break;
			case ROLLOVER_STATE:
				if (rolloverColor != null) {
					currentColor = rolloverColor;
				}
				break;
			case NORMAL_STATE:
				if (normalColor != null) {
					currentColor = normalColor;
				} else {
					currentColor = background;
				}
				break;
		}
		g.setColor(currentColor);
		// Fills inside the outer one-pixel ring: a 60x20 button gets a 58x18 rectangle at (1,1),
		// which leaves the edge pixels for paintBorder.
		g.fillRect(1, 1, size.width - 2, size.height - 2);
	}

	protected void paintBorder(Graphics g, Dimension size, int state) {
		switch (state) {
			case PRESSED_STATE:
				topLeftColor = shadowColor;
				bottomRightColor = highlightColor;
				break;
			case ROLLOVER_STATE:
				topLeftColor = highlightColor;
				bottomRightColor = shadowColor;
				break;
			case NORMAL_STATE:
				topLeftColor = shadowColor;
				bottomRightColor = highlightColor;
				break;
		}

		// In the normal state only a bordered sunken button gets a border.
		if (state == NORMAL_STATE) {
			if (style != SUNKEN_STYLE || !bordered) {
				return;
			}
		}
		// Raised style uses two colors; the left and top lines stop one pixel short, so the right
		// and bottom lines own the corner pixels.
		if (style == RAISED_STYLE) {
			g.setColor(topLeftColor);

			g.drawLine(0, 0, 0, size.height - 2);// left
			g.drawLine(0, 0, size.width - 2, 0);// top

			g.setColor(bottomRightColor);
			g.drawLine(size.width - 1, 0, size.width - 1, size.height - 1);// right
			g.drawLine(0, size.height - 1, size.width - 1, size.height - 1);// bottom
		} else {
			// Sunken style draws all four edges in topLeftColor and leaves the corner pixels
			// unpainted; on a 60-wide button the top line runs from x=1 to 58.
			g.setColor(topLeftColor);

			g.drawLine(0, 1, 0, size.height - 2);// left
			g.drawLine(1, 0, size.width - 2, 0);// top
			g.drawLine(size.width - 1, 1, size.width - 1, size.height - 2);// right
			g.drawLine(1, size.height - 1, size.width - 2, size.height - 1);// bottom
		}
	}

	/**
	 * Disabled or hidden buttons always count as normal. Selected counts as pressed. A press
	 * counts only while the model is armed, so dragging the pointer off a held button drops the
	 * pressed look.
	 */
	protected int getButtonState(JComponent c, ButtonModel model) {
		int stateResult = NORMAL_STATE;
		if (c.isEnabled()) {
			if (c.isVisible()) {
				if ((model.isPressed() && model.isArmed()) || model.isSelected()) {
					stateResult = PRESSED_STATE;
				} else if (model.isRollover()) {
					stateResult = ROLLOVER_STATE;
				} else {
					stateResult = NORMAL_STATE;
				}
			}
		}
		return stateResult;
	}
}
