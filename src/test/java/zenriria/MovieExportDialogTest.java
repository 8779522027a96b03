/*
 * Exercises the movie export dialog. onStart writes the chosen page count of frames on a worker
 * thread, and the test polls until the status reaches 1. The settings panel's validate must throw
 * CaptureException for a frame count of 0 and for letters as the length.
 */
package zenriria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.fail;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import org.junit.Test;

import movie.export.TestMovies;

public class MovieExportDialogTest {

	@Test
	public void startWritesTheChosenNumberOfFrames() throws Exception {
		File dir = Files.createTempDirectory("export").toFile();
		File movie = TestMovies.plainMovie(dir, 8);
		String prefix = new File(dir, "page").getPath();
		MovieExportDialog dialog = new MovieExportDialog(null, "", false, movie.getPath(), prefix);
		dialog.getSettings().setScale(0.6);
		dialog.getSettings().setPageCount(3);
		dialog.tracker.setExtraValue(0.1);

		dialog.onStart(null);
		// Polls at most 100 times at 100 ms, about 10 seconds, until the status is 1. The join
		// then bounds the wait for the worker itself.
		for (int i = 0; i < 100 && dialog.getStatus() != 1; i++) {
			Thread.sleep(100);
		}
		dialog.worker.join(10000);

		assertEquals(1, dialog.getStatus());
		BufferedImage first = ImageIO.read(new File(prefix + "0"));
		BufferedImage last = ImageIO.read(new File(prefix + "2"));
		assertNotEquals(first.getRGB(10, 10), last.getRGB(10, 10));
		// A page count of 3 gives prefix0 to prefix2 only.
		assertEquals(false, new File(prefix + "3").exists());
	}

	@Test
	public void aBadFrameCountOrLengthIsRefused() throws Exception {
		SettingsPanel settings = new SettingsPanel();
		settings.setTopValue(1.0);
		settings.setValue(0);
		try {
			// The count is 0 while the length is set to a number, so the count alone must cause
			// the refusal.
			settings.validate(10.0);
			fail("a frame count of 0 passed");
		} catch (CaptureException expected) {
		}
		settings.setValue(5);
		// The count is now a valid 5, and the length is given as text in the field, so the
		// unparsable text alone must cause the refusal.
		settings.topField.setText("x");
		try {
			settings.validate(10.0);
			fail("letters passed as the length");
		} catch (CaptureException expected) {
		}
	}
}
