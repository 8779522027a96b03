/*
 * Passes each action event straight on to the owner's onOpen handler and keeps no state of its
 * own.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OpenActionListener implements ActionListener
{
  private final ChooserActions owner;
  
  OpenActionListener(ChooserActions owner) {
    this.owner = owner;
  }
  
  public void actionPerformed(ActionEvent event) {
    owner.onOpen(event);
  }
}
