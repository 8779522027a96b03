/*
 * Passes each action event on to the LoginDialog given at construction by calling its
 * onNoPasswordChanged; it keeps no state.
 */
package app.license;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NoPasswordListener implements ActionListener {
  private final LoginDialog dialog;

  NoPasswordListener(LoginDialog dialog) {
    this.dialog = dialog;
  }

  public void actionPerformed(ActionEvent e) {
    dialog.onNoPasswordChanged(e);
  }
}
