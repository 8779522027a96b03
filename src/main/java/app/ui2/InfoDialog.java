/*
 * Builds an information window on top of SplashWindow and lays six labels over its inherited
 * canvas. The constructors chain to one that stores code, title and description, then runs
 * addLabels, refreshLabels and positionLabels in that order. refreshLabels reads
 * Settings.controlFlag and the code to choose between a full form (title, description, code and a
 * footer text derived from the code's eighth character) and a short form showing only the title
 * label. positionLabels then places each label at its preferred size, relative to a fixed starting
 * point.
 */
package app.ui2;

import java.awt.Frame;
import java.io.File;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

public class InfoDialog
    extends SplashWindow {
  private static final String labelText = decode("");
  /**
   * Top-left corner of titleLabel; positionLabels places every other label relative to it.
   */
  private static int labelX = 46;
  private static int labelY = 233;
  private String code = decode("");
  /**
   * Shown with a leading space when the code differs from the default.
   */
  private String title = "";
  private String description = "";
  /**
   * Added to the inherited canvas by addLabels and placed by positionLabels.
   */
  JLabel titleLabel = new JLabel();
  JLabel titleValueLabel = new JLabel();
  JLabel descriptionLabel = new JLabel();
  JLabel codeLabel = new JLabel();
  JLabel footerLabel = new JLabel();
  JLabel footerValueLabel = new JLabel();

  public InfoDialog() {
    this(null);
  }

  public InfoDialog(Frame frame) {
    // Image path made from two decode segments joined by the platform's File.separator.
    this(frame, decode("") + File.separator + decode(""), "");
  }

  public InfoDialog(Frame frame, String imageName, String fileType) {
    // Passes the same default code that refreshLabels compares against, so this form always shows
    // the short layout when Settings.controlFlag is zero.
    this(frame, imageName, fileType, decode(""), "", "");
  }

  public InfoDialog(Frame frame, String imageName, String fileType,
                           String code, String title, String description) {
    super(frame, imageName, fileType);
    this.code = code;
    this.title = title;
    this.description = description;
    // A failure here is printed and construction goes on, so refreshLabels and positionLabels run
    // even if no label was added.
    try {
      addLabels();
    }
    catch (Exception e) {
      e.printStackTrace();
    }

    // Order matters: refreshLabels sets the texts, and positionLabels sizes labels from
    // getPreferredSize, which depends on them. Text changed afterwards keeps the old bounds.
    refreshLabels();
    positionLabels();
  }

  void addLabels() throws Exception {
    // Initial texts; refreshLabels overwrites the value labels when a non-default code is given.
    this.titleLabel.setText(decode(""));
    this.descriptionLabel.setText(decode(""));
    this.descriptionLabel.setHorizontalAlignment(SwingConstants.LEFT);
    this.codeLabel.setText(decode(""));
    this.codeLabel.setHorizontalAlignment(SwingConstants.LEFT);
    this.footerLabel.setText(decode(""));
    this.footerValueLabel.setHorizontalAlignment(SwingConstants.LEFT);
    this.footerValueLabel.setText(decode(""));
    this.titleValueLabel.setText(decode(""));
    this.titleValueLabel.setHorizontalAlignment(SwingConstants.LEFT);
    this.titleValueLabel.setText(decode(""));
    // Null constraints; positionLabels places each label with setBounds.
    canvas.add(this.titleLabel, null);
    canvas.add(this.descriptionLabel, null);
    canvas.add(this.codeLabel, null);
    canvas.add(this.footerLabel, null);
    canvas.add(this.footerValueLabel, null);
    canvas.add(this.titleValueLabel, null);
  }

  private void refreshLabels() {
    // A nonzero controlFlag skips both forms: labels keep their addLabels texts and only
    // footerValueLabel is hidden.
    int flag = Settings.controlFlag;

    if (flag == 0) {
      // code must be non-null or equals throws NullPointerException. A code equal to the default
      // takes the short form below.
      if (!this.code.equals(decode(""))) {
        this.titleValueLabel.setText(" " + title);
        this.descriptionLabel.setText(" " + description);
        this.codeLabel.setText(" " + code);

        String type;

        try {
          // Takes the eighth character, so "ABCDEFGHIJ" gives "H". A code of seven or fewer
          // characters makes substring(7, 8) throw, and the catch supplies fallback text.
          type = this.code.substring(7, 8);
        }
        catch (StringIndexOutOfBoundsException e) {
          type = decode("");
        }

        // Case-insensitive comparisons map the character to one footer text, with the final else
        // as catch-all.
        if (type.equalsIgnoreCase("")) {
          type = decode("");
        }
        else if (type.equalsIgnoreCase("")) {
          type = decode("");
        }
        else if (type.equalsIgnoreCase("")) {
          type = decode("");
        }
        else if (type.equalsIgnoreCase("")) {
          type = decode("");
        }
        else {
          type = decode("");
        }

        this.footerValueLabel.setText(type);
        // Returning here keeps footerValueLabel visible; every other path reaches the hide below.
        return;
      }

      // Short form: only titleLabel stays visible, with different text.
      this.titleValueLabel.setVisible(false);
      this.titleLabel.setText(decode(""));
      this.descriptionLabel.setVisible(false);
      this.codeLabel.setVisible(false);
      this.footerLabel.setVisible(false);
    }

    this.footerValueLabel.setVisible(false);

  }

  private void positionLabels() {
    // titleLabel sits at (46, 233) at its preferred size.
    this.titleLabel.setBounds(labelX, labelY,
                              this.titleLabel.getPreferredSize().width,
                              this.titleLabel.getPreferredSize().height);
    // The value label takes the rest of the dialog width: with the dialog 400 wide and the title
    // 60 wide, x is 106 and width is 400 - 46 - 60 = 294.
    this.titleValueLabel.setBounds(this.titleLabel.getBounds().x +
                                   this.titleLabel.getBounds().width,
                                   this.titleLabel.getBounds().y,
                                   this.getBounds().width -
                                   this.titleLabel.getBounds().x -
                                   this.titleLabel.getBounds().width,
                                   this.titleValueLabel.getPreferredSize().height);
    // Description and code stack under the value label at its x. Hidden labels still get bounds,
    // so each step of the chain has a position to read.
    this.descriptionLabel.setBounds(this.titleValueLabel.getBounds().x,
                                    this.titleValueLabel.getBounds().y +
                                    this.titleValueLabel.getBounds().height,
                                    this.descriptionLabel.getPreferredSize().width,
                                    this.descriptionLabel.getPreferredSize().height);
    this.codeLabel.setBounds(this.descriptionLabel.getBounds().x,
                             this.descriptionLabel.getBounds().y +
                             this.descriptionLabel.getBounds().height,
                             this.codeLabel.getPreferredSize().width,
                             this.codeLabel.getPreferredSize().height);
    // The footer returns to the title's x, 5 pixels below the code label, and its value sits
    // directly to its right.
    this.footerLabel.setBounds(this.titleLabel.getBounds().x,
                               this.codeLabel.getBounds().y +
                               this.codeLabel.getBounds().height + 5,
                               this.footerLabel.getPreferredSize().width,
                               this.footerLabel.getPreferredSize().height);
    this.footerValueLabel.setBounds(this.footerLabel.getBounds().x +
                                    this.footerLabel.getBounds().width,
                                    this.footerLabel.getBounds().y,
                                    this.footerValueLabel.getPreferredSize().width,
                                    this.footerValueLabel.getPreferredSize().height);
  }

  // Decodes an obfuscated string constant.
  private static String decode(String s) {
    // Guards the do-while against an empty array. Keys cycle on index modulo 5, and applying
    // decode twice returns the input.
    if (s.isEmpty()) return s;
    char[] chars = s.toCharArray();
    int i = 0;
    do {
      int key;
      switch (i % 5) {
        case 0:
          key = 21;
          break;
        case 1:
          key = 53;
          break;
        case 2:
          key = 117;
          break;
        case 3:
          key = 71;
          break;
        default:
          key = 99;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
      i++;
    }
    while (i < chars.length);
    return new String(chars);
  }
}
