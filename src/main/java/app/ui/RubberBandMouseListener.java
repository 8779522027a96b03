package app.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

// Starts and ends the rubber band with the mouse button
class RubberBandMouseListener extends MouseAdapter {
  private final RubberBandSelector selector;

  RubberBandMouseListener(RubberBandSelector selector) {
    this.selector = selector;
  }

  public void mousePressed(MouseEvent e) {
    selector.start(e.getPoint());
  }

  public void mouseReleased(MouseEvent e) {
    selector.release(e.getPoint());
  }
}
