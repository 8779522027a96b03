package unnamed;

/**
 * Thread that refreshes the frame in the background.
 */
class RefreshThread extends Thread {

	/** Processing mode; 1 prepares the frame before refreshing. */
	int mode;

	/** Task run on the event thread before refreshing. */
	private Runnable startTask;

	/** Task run on the event thread after refreshing. */
	private Runnable endTask;

	/** Parent reference. */
	private final MainFrame frame;

	/**
	 * Creates a new RefreshThread with specified parent and processing mode.
	 *
	 * @param frame  parent
	 * @param mode  processing mode
	 */
	public RefreshThread(MainFrame frame, int mode) {
		this.frame = frame;
		this.mode = mode;
		startTask = new RefreshDisableButtonsTask(this);
		endTask = new RefreshEnableButtonsTask(this);
	}

	/** Runs this thread.  Called when the 'start' method is called. */
	public void run() {
		boolean bypass = RuntimeSettings.bypass;
		try {
			javax.swing.SwingUtilities.invokeAndWait(startTask);
		} catch (Exception e) {
			e.printStackTrace();
		}


		if (!bypass) {
			switch(mode) {
			case 1:
				MainFrame.prepareForRefresh(frame);
				if (bypass) {
					MainFrame.refreshAll(frame);
				}
				break;
			default:
				MainFrame.refreshAll(frame);
			}
		} else {
			MainFrame.refreshAll(frame);
		}


			try {
				javax.swing.SwingUtilities.invokeAndWait(endTask);
			} catch (Exception e) {
				e.printStackTrace();
			}

		StatusDisplay.updateMemoryLabels();
	}

	/* Getter(s) */

	MainFrame getFrame()
	{
		return frame;
	} // Accessor for member variable: frame


}
