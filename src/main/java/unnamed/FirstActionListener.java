package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes every action event to the dialog's onOkClicked handler, passing the event through
 * unchanged.
 */
class FirstActionListener implements ActionListener {
 private	final ChoiceDialog THE_DIALOG;

 /* Constructor */ FirstActionListener( ChoiceDialog dialog )
 { 
  THE_DIALOG = dialog;
 }
 public void actionPerformed( ActionEvent event ) {
  THE_DIALOG.onOkClicked( event );
 }
}
