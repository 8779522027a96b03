/*
 * Forwards every action event to the onHelp handler of the ChooserActions owner supplied when it
 * is created.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class HelpActionListener implements ActionListener
{
  private final ChooserActions owner;
  
  HelpActionListener(ChooserActions owner)
  {
    this.owner = owner;
  }
  
  public void actionPerformed(ActionEvent event) {
    owner.onHelp(event);
  }
}
