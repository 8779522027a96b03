package unnamed;

import javax.swing.SwingUtilities;

class IndexedInvokeThread extends Thread {
 Runnable afterTask, beforeTask;
 private final ImageChooserDialog OWNER;
 int index;

 public IndexedInvokeThread( ImageChooserDialog owner, int snapshotIndex )
 {
  OWNER = owner;
  afterTask = new IndexedInvokeEnableButtonsTask( this );
  beforeTask = new IndexedInvokeDisableButtonsTask( this );
  index = snapshotIndex;
 }

 public void run()
 {
  try {
   SwingUtilities.invokeAndWait( beforeTask );
  } catch ( Exception ex ) {
  }
  ImageChooserDialog.rotateImageAt( OWNER, index );
  try {
   SwingUtilities.invokeAndWait( afterTask );
  } catch ( Exception ex ) {
  }
  StatusDisplay.updateMemoryLabels();
 }

 static ImageChooserDialog getOwner( IndexedInvokeThread thread ) {
  return thread.OWNER;
 }
}
