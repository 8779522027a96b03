package unnamed;

import java.io.File;

import app.ui.ChooserActions;

/**
 * Thread to prepare and process portions of a file list in the background.
 */
class FileProcessThread extends Thread {

	/** Parent reference */
	private final MainFrame frame;

	/** Tasks run on the event thread. */
	private Runnable initTask, loadTask, doneTask;

	/** State; files are only loaded when it is 0. */
	private volatile int state;

	/** Source of files to be opened. */
	private volatile ChooserActions fileSource;

	/**
	 * Creates a new FileProcessThread and sets up initialization / import job tasks.
	 */
	public FileProcessThread(MainFrame frame) {
		this.frame = frame;
		state = 1;
		fileSource = null;
		initTask = new FileProcessDisableButtonsTask(this);
		loadTask = new FileProcessLocaleSetupTask(this);
		doneTask = new StatusDisplayStartTask();
	}

	/** Runs this thread.  Executed when the 'start' method is used. */
	public void run() {
		boolean bypass = RuntimeSettings.bypass;

		try {
			javax.swing.SwingUtilities.invokeAndWait(initTask);
		} catch (Exception e) {
			e.printStackTrace();
		}


		try {
			javax.swing.SwingUtilities.invokeAndWait(loadTask);
		} catch (Exception e) {
			e.printStackTrace();
		}

			Runnable finalTask = this;
			if (!bypass) {
			MainFrame target = frame;
			if (state == 0) {
				File[] files = fileSource.getFiles();
				if (bypass == true) { return; }
				if (files != null) {
					float delta = 1.0f * 100 / files.length;
					float progress = 0.0f;
					int added = 0;
					frame.progress.setProgress(progress);

					for (int i = 0; i < files.length && (!bypass); i++) {
						if (!bypass)
						{
						if (MainFrame.shouldProcess(frame, files[i]))
						{
							ImageList.addFile(added++, files[i]);
						}

					progress += delta;
						}
					target = frame;
					target.progress.setProgress(progress);

					}

					frame.progress.setProgress(0.0f);

					frame.refreshList();

					MainFrame.setBusy(target, false);
				}

			}
			finalTask = doneTask;
			}


			try {
				javax.swing.SwingUtilities.invokeAndWait(finalTask);
			} catch (Exception e) {
				e.printStackTrace();
			}

	}

	/* Getter(s) */

	/** Accessor for fileSource.  Accesses the source of files to be opened. */
	public ChooserActions getFileSource()
	{
		return fileSource;
	}

	MainFrame getFrame()
	{
		return frame;
	} // Accessor for member variable: frame


	/* Setter(s) */

	ChooserActions setFileSource(ChooserActions fileSource)
	{
		this.fileSource = fileSource;
		return fileSource;
	}


	int setState(int state)
	{
		this.state = state;
		return state;
	}


}
