/*
 * Runs firstTask on the event thread and waits for it, then reads the owner panel's export status.
 * For a nonzero status only, it runs secondTask the same way.
 */
package unnamed;

import javax.swing.SwingUtilities;

class InvokeThread extends Thread {
	Runnable secondTask, firstTask;
	private final ExportPanel owner;

	InvokeThread(ExportPanel panel) {
		owner = panel;
		firstTask = new InvokeDisableButtonsTask( this );
		secondTask = new InvokeEnableButtonsTask( this );
	}

	public void run()
	{
	try {
		SwingUtilities.invokeAndWait(  firstTask  );
	} catch ( Exception ex ) {
		// ignored
	}
	final int STATUS = ExportPanel.getExportStatus( owner );
	if ( STATUS != 0 ) {
	try {
		SwingUtilities.invokeAndWait( secondTask );
	} catch ( Exception ex ) {
		// ignored
	}
	}
	    }

 /**
  * Static accessor that lets the tasks reach the private owner.
  */
 static ExportPanel getOwner( InvokeThread thread ) {
  return thread.owner;
 }
}
