/*
 * Forwards each action event it receives, unchanged, to the navigation panel's onTopAction method.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Holds the panel that each action event is handed to.
 */
class NavigationPanelTopListener implements ActionListener {
  private final NavigationPanel target;

  NavigationPanelTopListener(NavigationPanel target) {
    this.target = target;
  }

  public void actionPerformed(ActionEvent e) {
    target.onTopAction(e);
  }
}
