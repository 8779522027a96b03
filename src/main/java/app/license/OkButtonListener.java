/*
 * Passes each action event on to the LoginDialog given at construction by calling its onOkClicked;
 * it keeps no state.
 */
package app.license;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OkButtonListener implements ActionListener {
  private final LoginDialog dialog;

  OkButtonListener(LoginDialog dialog) {
    this.dialog = dialog;
  }

  public void actionPerformed(ActionEvent e) {
    dialog.onOkClicked(e);
  }
}
