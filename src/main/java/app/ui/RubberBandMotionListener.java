package app.ui;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

// Stretches the rubber band as the mouse is dragged
class RubberBandMotionListener extends MouseMotionAdapter {
  private final RubberBandSelector selector;

  RubberBandMotionListener(RubberBandSelector selector) {
    this.selector = selector;
  }

  public void mouseDragged(MouseEvent e) {
    selector.drag(e.getPoint());
  }
}
