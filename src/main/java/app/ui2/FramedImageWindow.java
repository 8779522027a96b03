/*
 * Undecorated window that shows an image loaded from a file. It is sized to the image, centered on
 * the screen, and carries a small text label near its top-right corner. An ImageCanvas with a null
 * layout draws the image so the label can be placed by hand. A StatusUpdater is registered for the
 * parent frame's component events. After showing itself, the window advances the global
 * Settings.flowState when MainFrame.flowFlag is set.
 */
package app.ui2;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.Window;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

import unnamed.MainFrame;

public class FramedImageWindow
  extends Window
{
  ImageIcon icon;
  JLabel label = new JLabel();
  ImageCanvas panel = new ImageCanvas();

  public FramedImageWindow(Frame parent, String filepath, String text) {
    super(parent);
    // flowState is read first, so the increment at the end is relative to this value.
    int i = Settings.flowState;
    setLayout(new BorderLayout());
    //使图标从文件读取
    icon = new ImageIcon(filepath);
    label.setFont(new Font(xorText(""), Font.PLAIN, 10));
    label.setText(text);

    Dimension dimCurrentScreen = Toolkit.getDefaultToolkit().getScreenSize();
    // The window takes the icon's size; ImageIcon reports -1 for both when the file cannot be
    // loaded.
    this.setSize(icon.getIconWidth(), icon.getIconHeight());

    // center the window on the screen
    this.setLocation((dimCurrentScreen.width - getSize().width)/2,
      (dimCurrentScreen.height - getSize().height)/2);
    panel.setLayout(null);
    panel.setImage(icon.getImage());

    parent.addComponentListener(new StatusUpdater(this));
    panel.add(label, null);
    add(panel, xorText(""));

    // Relies on the window size set above, since positionLabel reads getBounds.
    positionLabel();

    setVisible(true);
    toFront();
    if (MainFrame.flowFlag) {
      Settings.flowState = (i + 1);
    }
  }

  void positionLabel() {
    // Right-aligns the label 18 pixels from the right edge at y 12; a window width of 400 and a
    // label width of 80 give x 302.
    label.setBounds(getBounds().width - label.getPreferredSize().width - 18, 12, label.getPreferredSize().width, label.getPreferredSize().height);
  }

  // decodes an obfuscated string constant
  private static String xorText(String txt) {
    // XORs each character with a key picked by its index mod 5; empty input is returned unchanged.
    if (txt.isEmpty()) return txt;
    char[] p = txt.toCharArray();
    for (int i = 0, inc = p.length > 1 ? 1 : 0, j = p.length; (inc != 0 ? i < j : i == 0); i += 1) {
      p[i] = (char)(p[i] ^
                    (i % 5 == 4 ? 48 :
                     i % 5 == 3 ? 123 :
                     i % 5 == 2 ? 78 :
                     i % 5 == 1 ? 30 :
                     124));
    }
    return new String(p);
  }

}
