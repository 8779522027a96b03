/*
 * Relays each action event to onReset on the ChooserActions owner it was constructed with; it
 * holds nothing else.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ResetActionListener implements ActionListener {
  private final ChooserActions owner;
  
  ResetActionListener(ChooserActions owner)
  {
    this.owner = owner;
  }
  
  public void actionPerformed(ActionEvent event) {
    owner.onReset(event);
  }
}
