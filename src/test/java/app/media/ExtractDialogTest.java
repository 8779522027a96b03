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

	@Test
	public void startExtractsTheChosenFramesOfTheMovie() throws Exception {
		File movie = TestMovies.plainMovie(Files.createTempDirectory("extract").toFile(), 8);
		ExtractDialog.main(new String[] {movie.getPath()});
		ExtractDialog dialog = (ExtractDialog) unnamed.MainFrameTest.waitFor(ExtractDialog.class);
		dialog.moviePanel.setInputValue(0.5);
		dialog.moviePanel.setResultValue(0.0);
		dialog.moviePanel.presetField.setText("5");
		// the movie plays past the selection
		Thread.sleep(1500);

		dialog.onStart(null);

		assertEquals(1, dialog.getResultCode());
		BufferedImage first = ImageIO.read(new File(movie.getPath() + "0"));
		BufferedImage last = ImageIO.read(new File(movie.getPath() + "4"));
		assertNotEquals(first.getRGB(10, 10), last.getRGB(10, 10));
		assertEquals(false, new File(movie.getPath() + "5").exists());
	}
}
