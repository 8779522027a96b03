/*
 * Action listener whose only job is to call copySelection on the PopupTextField passed to its
 * constructor.
 */
package app.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CancelActionListener implements ActionListener {
  private final PopupTextField panel;

  CancelActionListener(PopupTextField panel){
    this.panel = panel;
  }

  public void actionPerformed(ActionEvent e){
    panel.copySelection();
  }

}
