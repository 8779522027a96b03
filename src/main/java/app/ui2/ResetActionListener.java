/*
 * Action listener whose only job is to call deleteSelection on the PopupTextField passed to its
 * constructor.
 */
package app.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ResetActionListener implements ActionListener {
  private final PopupTextField panel;

  ResetActionListener(PopupTextField panel){
    this.panel = panel;
  }

  public void actionPerformed(ActionEvent e){
    panel.deleteSelection();
  }

}
