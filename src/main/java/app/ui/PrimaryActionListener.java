package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Responds to an ActionEvent by calling the
 * method approve() in the FileChooserDialog with
 * which we were created.
 *
 */
class PrimaryActionListener implements ActionListener {
   
   private final FileChooserDialog target;
   
   // Constructor.
   
   /**
    * Creates an action listener which will call the
    * approve() method in the specified FileChooserDialog.
    */
   PrimaryActionListener(FileChooserDialog target) {
      this.target = target;  // The FileChooserDialog that created
                             // this object.
   }
   
   
   /**
    * Responds to actions by calling the approve() method
    * in the target FileChooserDialog.
    */
   public void actionPerformed(ActionEvent evt) {
      target.approve(evt);
   }

}
