/*
 * Draws a one-pixel bevel only on press (sunken) or hover (raised); otherwise it leaves just the
 * 2-pixel side padding. installUI and uninstallUI swap in and restore the border and rollover
 * setting the same way ColorBevelButtonUI does. installUI also feeds the shared counter
 * ColorBevelButtonUI.installCount, adding one per install while MainFrame.toggleFlag is true. Once
 * that counter is nonzero, paint draws the sunken frame whatever the button's state.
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

public class HighlightBorderButtonUI
    extends BasicButtonUI {
  /**
   * Only PRESSED and NORMAL draw; DISABLED reaches the default branch and leaves the edges
   * untouched.
   */
  private static final int STATE_NORMAL = 1;
  private static final int STATE_PRESSED = 2;
  private static final int STATE_DISABLED = 3;
  private boolean insideBounds = false;
  /**
   * One saved setting per instance, written by installUI and restored by uninstallUI.
   */
  private boolean rolloverEnabledOriginal;

  public void installUI(JComponent c) {
    AbstractButton b = (AbstractButton) c;
    Border border = b.getBorder();
    // The old border is stored in a client property under this class's own decode key, and the
    // empty border adds 2 pixels of side padding.
    c.putClientProperty(decode(""), border);
    c.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 2));
    rolloverEnabledOriginal = b.isRolloverEnabled();
    // Rollover is forced on so computeState can see hover through the model.
    b.setRolloverEnabled(true);
    installListeners(b);
    // The counter rises once per install while the flag is true. uninstallUI never lowers it, so
    // once nonzero it stays so for the rest of the run.
    if (MainFrame.toggleFlag) {
      ColorBevelButtonUI.installCount = ColorBevelButtonUI.installCount + 1;
    }
  }

  public void uninstallUI(JComponent c) {
    // Restores the border and rollover setting saved by installUI, then removes the listeners.
    Border border = (Border) c.getClientProperty(decode(""));
    c.putClientProperty(decode(""), null);
    c.setBorder(border);
    ( (AbstractButton) c).setRolloverEnabled(rolloverEnabledOriginal);
    uninstallListeners( (AbstractButton) c);
  }

  public void paint(Graphics g, JComponent c) {
    int flag = ColorBevelButtonUI.installCount;
    // Text and icon are drawn first, then the edges over them.
    super.paint(g, c);

    AbstractButton b = (AbstractButton) c;
    Dimension size = b.getSize();
    // with the flag set the pressed look is always drawn
    int state = flag == 0 ? computeState(c, b.getModel()) : STATE_PRESSED;

    switch (state) {
      // Shadow top-left with white bottom-right reads as sunken; NORMAL is the mirror image,
      // raised. For an 80x24 button the right edge is x=79 and the bottom edge is y=23.
      case STATE_PRESSED:
        g.setColor(SystemColor.controlShadow);
        g.drawLine(0, 0, 0, size.height - 2);
        g.drawLine(0, 0, size.width - 2, 0);
        g.setColor(Color.white);
        g.drawLine(size.width - 1, 0, size.width - 1, size.height - 1);
        g.drawLine(0, size.height - 1, size.width - 1, size.height - 1);
        break;
      case STATE_NORMAL:
        g.setColor(Color.white);
        g.drawLine(0, 0, 0, size.height - 2);
        g.drawLine(0, 0, size.width - 2, 0);
        g.setColor(SystemColor.controlShadow);
        g.drawLine(size.width - 1, 0, size.width - 1, size.height - 1);
        g.drawLine(0, size.height - 1, size.width - 1, size.height - 1);
        break;
      default:
        break;
    }
  }

  private int computeState(JComponent c, ButtonModel model) {
    int flag = ColorBevelButtonUI.installCount;
    if (flag != 0) {
      return c.isEnabled() ? 1 : 0;
    }

    int state;
    if (c.isEnabled()) {
      // Unlike ColorBevelButtonUI, selection is ignored: only a pressed model is sunken, hover is
      // raised, and anything else, including any disabled button, gets no bevel.
      if (model.isPressed())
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
    // Hit test over the full bounds, inclusive at 0 and exclusive at width and height.
    insideBounds = new Rectangle(0, 0, c.getWidth(),
                                 c.getHeight()).contains(x, y);
    return insideBounds;
  }

  // Decodes an obfuscated string constant.
  private static String decode(String s) {
    // Guards the do-while against an empty array. Keys cycle on index modulo 5, and XOR makes the
    // operation its own inverse.
    if (s.isEmpty()) return s;
    char[] chars = s.toCharArray();
    int i = 0;
    do {
      int key;
      switch (i % 5) {
        case 0:
          key = 78;
          break;
        case 1:
          key = 114;
          break;
        case 2:
          key = 100;
          break;
        case 3:
          key = 5;
          break;
        default:
          key = 57;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
      i++;
    }
    while (i < chars.length);
    return new String(chars);
  }
}
