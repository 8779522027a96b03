package app.ui;

import com.borland.jbcl.layout.VerticalFlowLayout;

/**
 * The layout of button rows and check box columns: a vertical flow with its alignment, gaps and fills.
 */
public class ButtonRowLayout extends VerticalFlowLayout
{
  public ButtonRowLayout() {
  }

  public ButtonRowLayout(int alignment) {
    super(alignment);
  }

  public ButtonRowLayout(boolean horizontalFill, boolean verticalFill) {
    super(horizontalFill, verticalFill);
  }

  public ButtonRowLayout(int alignment, int hgap, int vgap, boolean horizontalFill, boolean verticalFill) {
    super(alignment, hgap, vgap, horizontalFill, verticalFill);
  }
}
