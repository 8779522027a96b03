/*
 * Drives the record and capture dialogs as a user would. Each modal dialog is shown from a thread
 * of its own, started on the event dispatch thread, and polled until it closes itself; then its
 * status and the written frames are checked. When the frames' folder does not exist, both dialogs
 * must end with status 0, and their stop or cancel action must then return within five seconds.
 */
package zenriria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class RecordDialogTest {

	/** Shows the modal dialog from a thread of its own. */
	static void show(CaptureDialogBase dialog) throws InterruptedException {
		new Thread(() -> dialog.setVisible(true)).start();
		// Waits at most 100 times 50 ms, about 5 seconds, for the dialog to appear. It returns
		// early once the dialog shows, and returns without failing if it never does.
		for (int i = 0; i < 100 && !dialog.isShowing(); i++) {
			Thread.sleep(50);
		}
	}

	/** Waits until the dialog, its export done, has closed itself. */
	static void waitForStatus(CaptureDialogBase dialog) throws InterruptedException {
		// Waits at most 200 times 100 ms, about 20 seconds. A dialog still open after that is not
		// failed here; the status assertion that follows catches it.
		for (int i = 0; i < 200 && dialog.isShowing(); i++) {
			Thread.sleep(100);
		}
	}

	/**
	 * For a count of 3, reads prefix0 and prefix2, requires their pixels at (5, 5) to differ, and
	 * requires that prefix3 is absent.
	 */
	static void assertFrames(String prefix, int count) throws Exception {
		BufferedImage first = ImageIO.read(new File(prefix + "0"));
		BufferedImage last = ImageIO.read(new File(prefix + (count - 1)));
		assertNotEquals(first.getRGB(5, 5), last.getRGB(5, 5));
		assertEquals(false, new File(prefix + count).exists());
	}

	@Test
	public void theRecordDialogRecordsAndWritesTheFrames() throws Exception {
		File dir = Files.createTempDirectory("record").toFile();
		String prefix = new File(dir, "shot").getPath();
		RecordDialog dialog = new RecordDialog(null, "", false, new File(dir, "rec.mov").getPath(), prefix);
		dialog.getSettings().setScale(2.0);
		dialog.getSettings().setPageCount(3);
		show(dialog);

		// invokeAndWait runs the click on the event dispatch thread and waits only for the
		// handler; the end of the export is waited for separately by waitForStatus.
		SwingUtilities.invokeAndWait(() -> dialog.onStartClicked(null));
		waitForStatus(dialog);

		assertEquals(1, dialog.getStatus());
		assertFrames(prefix, 3);
	}

	@Test
	public void theCaptureDialogRecordsAndWritesTheFrames() throws Exception {
		File dir = Files.createTempDirectory("capture").toFile();
		String prefix = new File(dir, "shot").getPath();
		CaptureDialog dialog = new CaptureDialog(null, "", false, new File(dir, "rec.mov").getPath(), prefix);
		dialog.getSettings().setScale(2.0);
		dialog.getSettings().setPageCount(4);
		show(dialog);

		SwingUtilities.invokeAndWait(() -> dialog.onStartClick(null));
		waitForStatus(dialog);

		assertEquals(1, dialog.getStatus());
		assertFrames(prefix, 4);
	}

	@Test
	public void aFrameThatCannotBeWrittenEndsTheExportSoThatStopReturns() throws Exception {
		File dir = Files.createTempDirectory("record").toFile();
		// the frames' folder is missing
		String prefix = new File(dir, "missing/shot").getPath();
		RecordDialog record = new RecordDialog(null, "", false, new File(dir, "rec.mov").getPath(), prefix);
		CaptureDialog capture = new CaptureDialog(null, "", false, new File(dir, "cap.mov").getPath(), prefix);
		for (CaptureDialogBase dialog : new CaptureDialogBase[] {record, capture}) {
			dialog.getSettings().setScale(2.0);
			dialog.getSettings().setPageCount(3);
			show(dialog);
			// The two dialogs name their start handlers differently, so the lambda is chosen by
			// which dialog this is.
			SwingUtilities.invokeAndWait(dialog == record ? () -> record.onStartClicked(null) : () -> capture.onStartClick(null));
			waitForStatus(dialog);
			// Status 0 after the dialog has closed marks the failed export.
			assertEquals(0, dialog.getStatus());

			// Stop or cancel runs on a separate thread so that a call that blocks is caught by the
			// five-second join; a thread still alive afterwards means the call never returned.
			Thread stop = new Thread(dialog == record ? () -> record.onStopClicked(null) : () -> capture.onCancelClick(null));
			stop.start();
			stop.join(5000);
			assertEquals(false, stop.isAlive());
		}
	}
}
