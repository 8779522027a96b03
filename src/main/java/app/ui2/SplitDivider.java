/*
 * Thin component that paints a two-tone etched line, a shadow line with a highlight line beside
 * it, through its centre to separate other components. Its width comes from the constructor.
 * Unless a fixed height was given, every size query sets height to the parent's inner height, and
 * paint then uses that stored value.
 */
package app.ui2;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.SystemColor;

public class SplitDivider extends Component {
  public final static int HORIZONTAL = 1;
  public final static int VERTICAL   = 2;

  private int width;
  private int height;
  private int orientation;
  private int ratio   = 1;
  /**
   * Recomputed on each paint as the coordinate of the shadow line.
   */
  private int position;
  private boolean sizeFixed;

  public SplitDivider() {
    this(VERTICAL);
  }

  /**
   * Any orientation other than HORIZONTAL or VERTICAL falls back to VERTICAL. Width defaults to 2,
   * and height stays 0 until a size query fills it in.
   */
  public SplitDivider(int orientation) {
    super();
    this.width = 2;
    switch (orientation) {
      case HORIZONTAL:
      case VERTICAL:
        this.orientation = orientation;
        break;
      default:
        this.orientation = VERTICAL;
    }
    this.sizeFixed = false;
  }

  public SplitDivider(int width, int orientation) {
    super();
    this.width = width;
    switch (orientation) {
      case HORIZONTAL:
      case VERTICAL:
        this.orientation = orientation;
        break;
      default:
        this.orientation = VERTICAL;
    }
    this.sizeFixed = false;
  }

  public SplitDivider(int width, int height, int orientation) {
    super();
    this.width = width;
    this.height = height;
    switch (orientation) {
      case HORIZONTAL:
      case VERTICAL:
        this.orientation = orientation;
        break;
      default:
        this.orientation = VERTICAL;
    }
    // Only this constructor fixes the height, so size queries never override the given value.
    this.sizeFixed = true;
  }

  public void addNotify() {
    super.addNotify();
    setSize(getSize().width, getSize().height);
  }

  public void paint(Graphics g) {
    switch (orientation) {
      case HORIZONTAL:
      case VERTICAL:
        // a horizontal divider, or a ratio of 0, draws a horizontal line, any other value a vertical one
        if (orientation == HORIZONTAL || ratio == 0) {
          // Centres the pair of lines. For height 20, the shadow is at y 9 and the highlight at y
          // 10.
          position = height / 2 - 1;
          g.setColor(SystemColor.controlShadow);
          g.drawLine(0, position, width, position);
          g.setColor(SystemColor.controlLtHighlight);
          g.drawLine(0, position + 1, width, position + 1);
        } else {
          // For the default width of 2 this is 0, so the lines fall on x 0 and x 1.
          position = width / 2 - 1;
          g.setColor(SystemColor.controlShadow);
          g.drawLine(position, 0, position, height);
          g.setColor(SystemColor.controlLtHighlight);
          g.drawLine(position + 1, 0, position + 1, height);
        }
    }
  }

  public void update(Graphics g) {
    // Paints directly, without first clearing the background.
    paint(g);
  }

  public Dimension getPreferredSize() {
    Dimension d = new Dimension();
    d.width = width;
    // Requires a parent. Height becomes the parent's height minus its top and bottom insets, e.g.
    // 300 − 20 − 5 = 275, and is stored for paint.
    if (!sizeFixed)
      height = getParent().getSize().height - getParent().getInsets().bottom - getParent().getInsets().top;
    d.height = height;
    return d;
  }

  public Dimension getMinimumSize() {
    Dimension d = new Dimension();
    d.width = width;
    if (!sizeFixed)
      height = getParent().getSize().height - getParent().getInsets().bottom - getParent().getInsets().top;
    d.height = height;
    return d;
  }

  public Dimension getMaximumSize() {
    Dimension d = new Dimension();
    d.width = width;
    if (!sizeFixed)
      height = getParent().getSize().height - getParent().getInsets().bottom - getParent().getInsets().top;
    d.height = height;
    return d;
  }

  public void setRatio(int ratio) {
    this.ratio = ratio;
  }

  public int getRatio() {
    return ratio;
  }
}
