/*
 * Checks that exportFrames writes one image per requested frame, named by the prefix plus an index
 * from 0. The first and last images must differ in content, and no image may exist past the count.
 */
package zenriria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import org.junit.Test;

import movie.export.TestMovies;

public class FrameExportWindowTest {

	@Test
	public void runWritesOneJpegPerGrabbedFrame() throws Exception {
		File dir = Files.createTempDirectory("run").toFile();
		File movie = TestMovies.plainMovie(dir, 8);
		// the window puts the frames under the root folder, followed by the prefix and the number
		String prefix = new File(dir, "frame").getPath().substring(1);

		FrameExportWindow.exportFrames(movie.getPath(), prefix, 4);

		BufferedImage first = ImageIO.read(new File(dir, "frame0"));
		BufferedImage last = ImageIO.read(new File(dir, "frame3"));
		assertEquals(64, first.getWidth());
		assertNotEquals(first.getRGB(10, 10), last.getRGB(10, 10));
		// A count of 4 gives frame0 to frame3, so frame4 must not exist.
		assertEquals(false, new File(dir, "frame4").exists());
	}
}
