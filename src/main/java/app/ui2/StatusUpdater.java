package app.ui2;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

// Keeps the framed image window on its parent when the parent moves or changes size
class StatusUpdater extends ComponentAdapter {
  private final FramedImageWindow window;

  StatusUpdater(FramedImageWindow window) {
    this.window = window;
  }

  public void componentMoved(ComponentEvent e) {
    window.positionLabel();
  }

  public void componentResized(ComponentEvent e) {
    window.positionLabel();
  }
}
