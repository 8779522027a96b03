/*
 * Records from the camera through RecorderPanel, opens the resulting movie with QuickTime, and
 * checks its length, frame width and that the picture changes over time. It then records a second
 * file and checks that the first file keeps its length.
 */
package app.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.Test;

import quicktime.std.movies.Movie;
import quicktime.std.movies.media.DataRef;

public class RecorderPanelTest {

	@Test
	public void twoSecondsFromTheCameraAreRecordedToAMovieFile() throws Exception {
		RecorderPanel panel = new RecorderPanel();
		JFrame frame = new JFrame();
		// The panel is added and shown on the event thread, and invokeAndWait returns only once
		// the frame is visible, before setupPreview runs.
		SwingUtilities.invokeAndWait(() -> {
			frame.add(panel);
			frame.pack();
			frame.setVisible(true);
		});
		panel.setupPreview();
		File movieFile = new File(Files.createTempDirectory("record").toFile(), "recording.mov");

		panel.recordForDuration(movieFile.getPath(), 2.0);

		Movie movie = Movie.fromDataRef(new DataRef(movieFile.getPath()), 1);
		// Integer division gives whole seconds; a 2.0 s request may come out between 1 and 3, for
		// instance 2.4 s becomes 2.
		int seconds = movie.getDuration() / movie.getTimeScale();
		assertTrue("recorded " + movie.getDuration(), seconds >= 1 && seconds <= 3);
		BufferedImage first = movie.getPict(0).getImage();
		// duration - 1 is the last time value inside the movie.
		BufferedImage later = movie.getPict(movie.getDuration() - 1).getImage();
		assertEquals(RecorderPanel.WIDTH, first.getWidth());
		// The first and last frames must differ at (5,5), which needs a camera picture that
		// changes during the recording.
		assertTrue(first.getRGB(5, 5) != later.getRGB(5, 5));

		// a second recording goes to its own file and leaves the first one as it is
		long firstLength = movieFile.length();
		File secondFile = new File(movieFile.getParentFile(), "second.mov");
		panel.recordForDuration(secondFile.getPath(), 1.0);
		assertTrue(secondFile.isFile());
		assertEquals(firstLength, movieFile.length());
		// Releases the camera before the frame is closed.
		panel.release();
		frame.dispose();
	}
}
