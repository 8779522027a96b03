package unnamed;

import java.awt.Image;
import java.io.File;

import javax.swing.SwingUtilities;

/**
 * Separate thread that loads the given file list into the image list.
 */
class FileLoadThread extends Thread {

	/** List of files to load. */
	public ImageSettings fileList;

	/** Tasks to run at start/end of loading. */
	private Runnable startTask, endTask;

	/** Parent reference. */
	private final MainFrame frame;

	/**
	 * Creates a new FileLoadThread with specified file list to be loaded.
	 *
	 * @param fileList  files to load
	 */
	public FileLoadThread(MainFrame frame, ImageSettings fileList) {
		this.frame = frame;
		this.fileList = null;
		startTask = new FileLoadClearBusyTask(this);
		endTask = new StatusDisplayStartTask();
		this.fileList = fileList;
	}

	/** Runs this thread.  Called when the 'start' method is called. */
	public void run() {

		boolean bypass = RuntimeSettings.bypass;
		try {
			javax.swing.SwingUtilities.invokeAndWait(startTask);
		} catch (Exception e) {
			e.printStackTrace();
		}

		File[] files = fileList.getFiles();
		ImageList.clear();
		frame.imageView.setImage((Image) null);

		int length = files.length;
		if (!bypass)
		{
		if (length > 0)
		{
			float delta = 1.0f * 100 / files.length;
			float progress = 0.0f;

			frame.progressBar.setValue((int) progress);

			for (int i = 0; true; i++) {
				if (i >= files.length || (bypass == true)) {
					frame.progressBar.setValue(0);
					break;
				}
				if (bypass == false) {
					ImageList.addFileWithSettings(i, files[i], fileList);

					progress += delta;
					frame.progressBar.setValue((int) progress);


					StatusDisplay.updateMemoryLabels();
				}
			}

			System.gc();
		}

		ImageList.sortPrimary();

		frame.refreshList();
		length = frame.fileListBox.getModel().getSize();
		}

		// select the first entry and take over its settings
		if (!bypass)
		{
		if (length > 0)
			frame.fileListBox.setSelectedIndex(0);
		SettingsFile.setTitle(ImageList.getView(0).getTitleText());
		SettingsFile.setBaseName(ImageList.getView(0).getBaseNameText());

		ViewSettings.setWidth(SettingsFile.getWidth());
		length = SettingsFile.getHeight();
		}
		ViewSettings.setHeight(length);

		MainFrame.finishLoading(frame);
		MainFrame.setBusy(frame, false);
		System.gc();

		try {
			SwingUtilities.invokeAndWait(endTask);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/* Getter(s) */

	MainFrame getFrame()
	{
		return frame;
	} // Accessor for member variable: frame


}
