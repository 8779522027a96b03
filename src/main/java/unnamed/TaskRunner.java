/*
 * Waits on its own thread until the capture task stops. It loads the dialog's thumbnails only if
 * the task finished, resets the buttons, and then reports status 1.
 */
package unnamed;

import app.capture.CaptureSequence;

class TaskRunner extends Thread
{
 private final ThumbnailDialog dialog;
 CaptureSequence task = null;
 private int status = 0;

 public TaskRunner( ThumbnailDialog dialog, CaptureSequence taskObject )
 {
  this.dialog = dialog;
  task = taskObject;
 }
 public void run()
 {
  // Polls every millisecond instead of blocking, so the task needs no way to notify this thread.
  while( task.isStopped() == false ) {
   try {
    Thread.currentThread().sleep( 1L );
   } catch ( Exception e ) {
    e.printStackTrace();
   }
  }
  if ( task.isFinished() ) {
   ThumbnailDialog.loadThumbnailsFor( dialog );
  }
  ThumbnailDialog.setButtonStatesFor( dialog, 1 );
  task = null;
  status = 1;
 }
 public int getStatus() {
  return status;
 }
}
