package unnamed;

import java.awt.Dimension;
import java.awt.Image;
import java.io.File;

import javax.swing.SwingUtilities;

import app.ui.ResourceLookup;

/**
 * Separate thread for generating thumbnails of the given images.
 */
class ThumbnailThread extends Thread {

	/** Files whose thumbnails to load. */
	ImageSettings fileList;

	/** Event-thread tasks; startTask runs before loading. */
	private Runnable placeholderTask, startTask;

	/** Parent reference. */
	private final MainFrame frame;

	/**
	 * Creates a new ThumbnailThread with specified source files.
	 *
	 * @param fileListSource  files whose thumbnails to load
	 */
	public ThumbnailThread(MainFrame frame, File[] fileListSource) {
		this.frame = frame;
		fileList = null;

		try
		{
			fileList = new ImageSettings(frame);
		}
		catch (Exception e) {
			// ignored
		}
		fileList.accept(fileListSource);
		startTask = new ThumbnailClearBusyTask(this);
	}

	/** Runs this thread.  Executed when the 'start' method is used. */
	public void run() {
		boolean bypass = RuntimeSettings.bypass;
		try {
			SwingUtilities.invokeAndWait(startTask);
		}
		catch (Exception e) {
			e.printStackTrace();
		}

		Image[] images = new Image[fileList.getFiles().length];

		float delta = 1.0f * 100 / images.length;
		float progress = 0.0f;


			for (int i = 0; true; i++) {
				if (i >= images.length) {
					frame.progressBar.setValue(0);


					(new ImageChooserDialog(frame, fileList,
							ResourceLookup.
							getString(decode("")),
							images)).setVisible(true);
					break;
				}
				images[i] = ImageFileUtils.scaleToFit(frame, ImageFileUtils.loadImage(frame, fileList.getFiles()[i].getPath()), new Dimension(400, 300));

				progress += delta;
				frame.progressBar.setValue((int) progress);

				StatusDisplay.updateMemoryLabels();

				if (bypass == true) { break; }
			}


		images = null;
		System.gc();

		StatusDisplay.updateMemoryLabels();

	}

	/* Getter(s) */

	MainFrame getFrame()
	{
		return frame;
	} // Accessor for member variable: frame

	/** Decodes an obfuscated string literal. */
	private static String decode(String s) {
		if (s.isEmpty()) return s;
		char[] chars = s.toCharArray();
		int i = 0;
		do {
			int key;
			switch (i % 5) {
			case 0: key = 55; break;
			case 1: key = 33; break;
			case 2: key = 96; break;
			case 3: key = 103; break;
			default: key = 88; break;
			}
			chars[i] = (char) (chars[i] ^ key);
			i++;
		} while (i < chars.length);
		return new String(chars);
	}

}
