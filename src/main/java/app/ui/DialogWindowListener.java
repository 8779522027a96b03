package app.ui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Closes the FileChooserDialog with which we were created when its window is closed.
 */
class DialogWindowListener extends WindowAdapter {

   private final FileChooserDialog target;

   DialogWindowListener(FileChooserDialog target) {
      this.target = target;
   }

   public void windowClosing(WindowEvent event) {
      FileChooserDialog.dismiss(target);
   }
}
