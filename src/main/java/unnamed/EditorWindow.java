package unnamed;

import java.io.File;

/**
 * Background thread that runs the frame's file processing task.
 */
class EditorWindow extends Thread {

	/** Parent. */
	private final MainFrame frame;

	/** Files to process. */
	private File sourceFile, targetFile;

	/** Overwrite target file. */
	private boolean overwrite;

	/** Task run on the event thread before processing. */
	private Runnable startTask;

	/** Task run on the event thread after processing. */
	private Runnable endTask;

	/**
	 * Creates a new EditorWindow with specified parent reference and source/target information.
	 *
	 * @param frame  parent
	 * @param sourceFile  source file
	 * @param targetFile  target file
	 * @param overwrite  overwrite flag
	 */
	public EditorWindow(MainFrame frame, File sourceFile, File targetFile, boolean overwrite) {
		this.frame = frame;

		this.sourceFile = sourceFile;
		this.targetFile = targetFile;
		this.overwrite = overwrite;

		startTask = new DisableButtonTask(this);
		endTask = new WindowRestorer(this);
	}

	/** Runs this thread.  Executed when the 'start' method is used. */
	public void run() {

		try {
			javax.swing.SwingUtilities.invokeAndWait(startTask);
		} catch (Exception e) {
			e.printStackTrace();
		}


			try {
				MainFrame.processFile(frame, sourceFile, targetFile, overwrite);
			} catch (Exception ex) {
				System.out.println(decode(""));
			} finally {
				// the end task also runs when processing fails with an error
				try {
					javax.swing.SwingUtilities.invokeAndWait(endTask);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}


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
			case 0: key = 22; break;
			case 1: key = 104; break;
			case 2: key = 127; break;
			case 3: key = 7; break;
			default: key = 10; break;
			}
			chars[i] = (char) (chars[i] ^ key);
			i++;
		} while (i < chars.length);
		return new String(chars);
	}

}
