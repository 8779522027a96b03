/*
 * Passes each action event on to the LoginDialog given at construction by calling its
 * onPasswordChanged; it keeps no state.
 */
package app.license;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PasswordRadioListener implements ActionListener {
  private final LoginDialog dialog;

  PasswordRadioListener(LoginDialog dialog) {
    this.dialog = dialog;
  }

  public void actionPerformed(ActionEvent e) {
    dialog.onPasswordChanged(e);
  }
}
