/*
 * Action listener whose only job is to call cutSelection on the PopupTextField passed to its
 * constructor.
 */
package app.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OkActionListener implements ActionListener {
  private final PopupTextField panel;

  OkActionListener(PopupTextField panel){
    this.panel = panel;
  }

  public void actionPerformed(ActionEvent e){
    panel.cutSelection();
  }
}
