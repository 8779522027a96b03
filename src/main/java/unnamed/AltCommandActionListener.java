/*
 * Adds the command string of every action event it receives to the dialog's recent items,
 * whichever component fired it.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AltCommandActionListener implements ActionListener {
 private final ChoiceDialog THE_DIALOG;

 /* Constructor */ AltCommandActionListener( ChoiceDialog dialog )
 { 
  THE_DIALOG = dialog;
 }
 public void actionPerformed( ActionEvent event ) {
		THE_DIALOG.addRecentItem( event.getActionCommand() );
 }
}
