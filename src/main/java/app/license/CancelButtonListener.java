/*
 * Passes each action event on to the LoginDialog given at construction by calling its
 * onCancelClicked; it keeps no state.
 */
package app.license;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CancelButtonListener implements ActionListener {
  private final LoginDialog dialog;

  CancelButtonListener(LoginDialog dialog) {
    this.dialog = dialog;
  }

  public void actionPerformed(ActionEvent e) {
    dialog.onCancelClicked(e);
  }
}
