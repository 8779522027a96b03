package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes every action event to the dialog's onCancelClicked handler, passing the event through
 * unchanged.
 */
class ThirdActionListener implements ActionListener {
 private	final ChoiceDialog THE_DIALOG;

 /* Constructor */ ThirdActionListener( ChoiceDialog dialog )
 { 
  THE_DIALOG = dialog;
 }
 public void actionPerformed( ActionEvent event ) {
  THE_DIALOG.onCancelClicked( event );
 }
}
