package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes every action event to the dialog's onAddClicked handler, passing the event through
 * unchanged.
 */
class FourthActionListener implements ActionListener {
 private	final ChoiceDialog THE_DIALOG;

 /* Constructor */ FourthActionListener( ChoiceDialog dialog )
 { 
  THE_DIALOG = dialog;
 }
 public void actionPerformed( ActionEvent event ) {
  THE_DIALOG.onAddClicked( event );
 }
}
