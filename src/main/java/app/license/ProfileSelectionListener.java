/*
 * Passes each item event of the profile list on to the LoginDialog by calling its
 * onProfileSelected; it keeps no state.
 */
package app.license;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ProfileSelectionListener implements ItemListener {
  private final LoginDialog dialog;

  ProfileSelectionListener(LoginDialog dialog) {
    this.dialog = dialog;
  }

  public void itemStateChanged(ItemEvent e) {
    dialog.onProfileSelected(e);
  }
}
