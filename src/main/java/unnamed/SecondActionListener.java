/*
 * Routes every action event to the dialog's onRefreshClicked handler, passing the event through
 * unchanged.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SecondActionListener implements ActionListener {
 private	final ChoiceDialog THE_DIALOG;

 /* Constructor */ SecondActionListener( ChoiceDialog dialog )
 { 
  THE_DIALOG = dialog;
 }
 public void actionPerformed( ActionEvent event ) {
  THE_DIALOG.onRefreshClicked( event );
 }
}
