/*
 * Drives ExtractDialog on an eight-frame test movie played at 10 frames a second, so the movie
 * lasts 0.8 s. The helper start fills the dialog's fields and calls onStart directly, and the
 * tests then check the result code and the numbered image files written next to the output path.
 */
package app.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import org.junit.Test;

import movie.export.TestMovies;

public class ExtractDialogTest {

	/** Fills the selection's length, start and frame count, and presses start once the movie played past them. */
	static void start(ExtractDialog dialog, double length, double start, String count) throws Exception {
		// The fields are set from the test thread, not the event thread.
		dialog.moviePanel.setInputValue(length);
		dialog.moviePanel.setResultValue(start);
		dialog.moviePanel.presetField.setText(count);
		Thread.sleep(1500);
		dialog.onStart(null);
	}

	@Test
	public void startExtractsTheChosenFramesOfTheMovie() throws Exception {
		// At 10 frames a second, the 8 frames span 0.0 to 0.8 s.
		File movie = TestMovies.plainMovie(Files.createTempDirectory("extract").toFile(), 8);
		// With only a movie path given, the frames are written as that path followed by their
		// index, as the assertions below read them.
		ExtractDialog.main(new String[] {movie.getPath()});
		ExtractDialog dialog = (ExtractDialog) unnamed.MainFrameTest.waitFor(ExtractDialog.class);

		// Five frames over 0.5 s from 0.0 should give files 0 to 4 and no file 5.
		start(dialog, 0.5, 0.0, "5");

		assertEquals(1, dialog.getResultCode());
		BufferedImage first = ImageIO.read(new File(movie.getPath() + "0"));
		BufferedImage last = ImageIO.read(new File(movie.getPath() + "4"));
		// Frames 0 and 4 come from different source images, which TestMovies paints in different
		// hues, so their pixels must differ.
		assertNotEquals(first.getRGB(10, 10), last.getRGB(10, 10));
		assertEquals(false, new File(movie.getPath() + "5").exists());
	}

	@Test
	public void theFramesAreTakenFromTheMovieFromTheStartAskedFor() throws Exception {
		File dir = Files.createTempDirectory("extract").toFile();
		File movie = TestMovies.plainMovie(dir, 8);
		File frames = new File(dir, "frame");
		// Built by hand instead of through main so that the output prefix can differ from the
		// movie path; with it the frames are named frame0, frame1 and so on.
		ExtractDialog dialog = new ExtractDialog();
		dialog.setMoviePath(movie.getPath());
		dialog.setOutputPath(frames.getPath());
		dialog.pack();
		dialog.show();
		// Only waits until the dialog shows; the returned window is the dialog already held.
		unnamed.MainFrameTest.waitFor(ExtractDialog.class);

		// Two frames over 0.6 s, starting at 0.08 s.
		start(dialog, 0.6, 0.08, "2");

		assertEquals(1, dialog.getResultCode());
		// 0.08 s lies in the movie's first frame
		BufferedImage first = ImageIO.read(new File(frames.getPath() + "0"));
		// 0.jpg is the first source image TestMovies wrote into the same folder, so the extracted
		// frame must match its pixel.
		assertEquals(ImageIO.read(new File(dir, "0.jpg")).getRGB(10, 10), first.getRGB(10, 10));
	}
}
