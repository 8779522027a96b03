/*
 * Paints a one-pixel bevel around a button in a shadow and a light color, but only while the
 * button is hovered (raised) or pressed or selected (sunken). A light or dark mode picks the color
 * of the right and bottom edges. installUI swaps the button's border for 2-pixel side padding,
 * keeps the old border in a client property, and forces rollover on. uninstallUI puts the border
 * and the rollover setting back. The public static installCount is shared with
 * HighlightBorderButtonUI and SunkenBevelButtonUI: each paint reads it and draws a fixed frame
 * while it is nonzero, HighlightBorderButtonUI.installUI increments it, and this installUI flips
 * MainFrame.toggleFlag while it is nonzero.
 */
package app.ui.button;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.SystemColor;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.ButtonModel;
import javax.swing.JComponent;
import javax.swing.border.Border;
import javax.swing.plaf.basic.BasicButtonUI;

import unnamed.MainFrame;

public class ColorBevelButtonUI
    extends BasicButtonUI {
  /**
   * State codes from computeState. Only NORMAL and PRESSED have drawing in paint; DISABLED falls
   * to the default branch and draws nothing.
   */
  private static final int STATE_NORMAL = 1;
  private static final int STATE_PRESSED = 2;
  private static final int STATE_DISABLED = 3;
  /**
   * Mode sets the right and bottom edge color. MODE_LIGHT repeats the top-left color, MODE_DARK
   * uses the other one, and any other value leaves the top-left color in place.
   */
  public static final int MODE_LIGHT = 11;
  public static final int MODE_DARK = 12;

  private Color shadowColor = SystemColor.controlShadow;
  private Color lightColor = Color.white;
  private int mode;
  /**
   * Result of the most recent contains call.
   */
  private boolean insideBounds = false;
  /**
   * Written by installUI and restored by uninstallUI. It is a single field, so an instance holds
   * the setting of only one button at a time.
   */
  private boolean rolloverEnabledOriginal;
  public static int installCount;

  public ColorBevelButtonUI() {
    // Null colors keep the field defaults, SystemColor.controlShadow and white.
    this(null, null, MODE_DARK);
  }

  public ColorBevelButtonUI(Color shadow, Color light, int mode) {
    Color color = shadow;
    // While installCount is zero, each non-null argument replaces its default. Otherwise the
    // shadow argument is never stored, and lightColor is set to light whenever shadow is non-null.
    if (ColorBevelButtonUI.installCount == 0) {
      if (color != null) {
        shadowColor = shadow;
      }
      color = light;
    }

    if (color != null) {
      lightColor = light;
    }
    this.mode = mode;
  }

  public void installUI(JComponent c) {
    boolean isB = ColorBevelButtonUI.installCount == 0;
    AbstractButton b = (AbstractButton) c;
    Border border = b.getBorder();
    // The original border is kept so uninstallUI can restore it; the empty border leaves 2 pixels
    // of padding left and right.
    c.putClientProperty(decode(""), border);
    c.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 2));
    rolloverEnabledOriginal = b.isRolloverEnabled();
    // Rollover must be on for the model's isRollover to report hover, which computeState needs for
    // the raised look.
    b.setRolloverEnabled(true);
    installListeners(b);
    // Each install made while the counter is nonzero flips MainFrame.toggleFlag, the flag
    // HighlightBorderButtonUI.installUI checks before incrementing.
    if (!isB) {
      MainFrame.toggleFlag = !MainFrame.toggleFlag;
    }
  }

  public void uninstallUI(JComponent c) {
    // Undoes installUI through the same key. Clearing the property means a later install stores a
    // fresh border.
    Border border = (Border) c.getClientProperty(decode(""));
    c.putClientProperty(decode(""), null);
    c.setBorder(border);
    ( (AbstractButton) c).setRolloverEnabled(rolloverEnabledOriginal);
    uninstallListeners( (AbstractButton) c);
  }

  public void paint(Graphics g, JComponent c) {
    int flag = ColorBevelButtonUI.installCount;
    // super.paint draws text and icon first, so the bevel lines land on top.
    super.paint(g, c);

    AbstractButton b = (AbstractButton) c;
    Dimension size = b.getSize();
    int state = computeState(c, b.getModel());

    // A nonzero counter skips the state switch and draws only this fixed frame.
    if (flag != 0) {
      // the outer edges keep the current color, the inner ones get the shadow
      g.drawLine(size.width - 1, 0, size.width - 1, size.height - 1);
      g.drawLine(0, size.height - 1, size.width - 1, size.height - 1);
      g.setColor(shadowColor);
      g.drawLine(0, 0, 0, size.height - 2);
      g.drawLine(0, 0, size.width - 2, 0);
      return;
    }

    // For an 80x24 button: left (0,0)-(0,22), top (0,0)-(78,0), right (79,0)-(79,23), bottom
    // (0,23)-(79,23). The top-left lines stop one pixel short, so the second color owns both far
    // corners.
    switch (state) {
      case STATE_NORMAL:
        g.setColor(lightColor);
        g.drawLine(0, 0, 0, size.height - 2);
        g.drawLine(0, 0, size.width - 2, 0);

        // MODE_DARK gives a raised look (light top-left, shadow bottom-right); MODE_LIGHT draws
        // all four edges light.
        switch (mode) {
          case MODE_LIGHT:
            g.setColor(lightColor);
            break;
          case MODE_DARK:
            g.setColor(shadowColor);
            break;
        }

        g.drawLine(size.width - 1, 0, size.width - 1, size.height - 1);
        g.drawLine(0, size.height - 1, size.width - 1, size.height - 1);
        break;
      case STATE_PRESSED:
        g.setColor(shadowColor);
        g.drawLine(0, 0, 0, size.height - 2);
        g.drawLine(0, 0, size.width - 2, 0);

        // Pressed inverts this: MODE_DARK ends with light bottom-right for a sunken look, and
        // MODE_LIGHT makes every edge shadow.
        switch (mode) {
          case MODE_LIGHT:
            g.setColor(shadowColor);
            break;
          case MODE_DARK:
            g.setColor(lightColor);
            break;
        }

        g.drawLine(size.width - 1, 0, size.width - 1, size.height - 1);
        g.drawLine(0, size.height - 1, size.width - 1, size.height - 1);
        break;
      // computeState also returns STATE_DISABLED for an enabled button that is neither hovered nor
      // pressed, so such a button gets no bevel.
      default:
        return;
    }
  }

  private int computeState(JComponent c, ButtonModel model) {
    int flag = ColorBevelButtonUI.installCount;
    if (flag != 0) {
      // Returns 1 or 0 here instead of a state code. paint ignores this value because it takes its
      // fixed branch under the same condition.
      return c.isEnabled() ? 1 : 0;
    }

    int state;
    if (c.isEnabled()) {
      // Selected counts as pressed, so a toggle button stays sunken while selected.
      if (model.isPressed() || model.isSelected())
        state = STATE_PRESSED;
      else if (model.isRollover())
        state = STATE_NORMAL;
      else
        state = STATE_DISABLED;
    }
    else
      state = STATE_DISABLED;

    return state;
  }

  public boolean contains(JComponent c, int x, int y) {
    // Rectangle.contains is inclusive at 0 and exclusive at width and height, so an 80x24 button
    // hits for x 0..79 and y 0..23.
    insideBounds = new Rectangle(0, 0, c.getWidth(),
                                 c.getHeight()).contains(x, y);
    return insideBounds;
  }

  // Decodes an obfuscated string constant.
  private static String decode(String s) {
    // This guard is needed because the do-while body runs before its test, so an empty array would
    // throw at chars[0].
    if (s.isEmpty()) return s;
    char[] chars = s.toCharArray();
    int i = 0;
    do {
      int key;
      // The five keys repeat by index, so index 7 uses the index-2 key. XOR with the same key
      // restores a character, so applying decode twice returns the input.
      switch (i % 5) {
        case 0:
          key = 17;
          break;
        case 1:
          key = 18;
          break;
        case 2:
          key = 89;
          break;
        case 3:
          key = 17;
          break;
        default:
          key = 2;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
      i++;
    }
    while (i < chars.length);
    return new String(chars);
  }
}
