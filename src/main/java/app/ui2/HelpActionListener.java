/*
 * Action listener whose only job is to call selectAllText on the PopupTextField passed to its
 * constructor.
 */
package app.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class HelpActionListener implements ActionListener {
  private final PopupTextField panel;

  HelpActionListener(PopupTextField panel){
    this.panel = panel;
  }

  public void actionPerformed(ActionEvent e){
    panel.selectAllText();
  }

}
