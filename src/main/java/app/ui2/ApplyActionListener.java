/*
 * Action listener whose only job is to call pasteClipboard on the PopupTextField passed to its
 * constructor.
 */
package app.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ApplyActionListener implements ActionListener {
  private final PopupTextField panel;

  ApplyActionListener(PopupTextField panel){
    this.panel = panel;
  }

  public void actionPerformed(ActionEvent e){
    panel.pasteClipboard();
  }
}
