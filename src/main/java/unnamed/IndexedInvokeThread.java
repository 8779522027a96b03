/*
 * Runs beforeTask on the event thread and waits for it, then rotates the owner's image using mode
 * on this thread. It then runs afterTask the same way and refreshes the memory labels.
 */
package unnamed;

import javax.swing.SwingUtilities;

class IndexedInvokeThread extends Thread {
 Runnable afterTask, beforeTask;
 private final ImageChooserDialog owner;
 int mode;

 public IndexedInvokeThread( ImageChooserDialog owner, int mode )
 {
  this.owner = owner;
  afterTask = new IndexedInvokeEnableButtonsTask( this );
  beforeTask = new IndexedInvokeDisableButtonsTask( this );
  this.mode = mode;
 }

 public void run()
 {
  try {
   SwingUtilities.invokeAndWait( beforeTask );
  } catch ( Exception ex ) {
  }
  ImageChooserDialog.rotateImageAt( owner, mode );
  try {
   SwingUtilities.invokeAndWait( afterTask );
  } catch ( Exception ex ) {
  }
  StatusDisplay.updateMemoryLabels();
 }

 /**
  * Static accessor that lets the two tasks reach the private owner.
  */
 static ImageChooserDialog getOwner( IndexedInvokeThread thread ) {
  return thread.owner;
 }
}
