/*
 * Forwards each action event it receives to the onCancel handler of the ChooserActions owner given
 * at construction.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

 class CancelActionListener implements ActionListener
{
  private final ChooserActions owner;
  
  CancelActionListener(ChooserActions owner)
  {
    this.owner = owner;
  }
  
  public void actionPerformed(ActionEvent event) {
    owner.onCancel(event);
  }
}
