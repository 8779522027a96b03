/*
 * Sends one FrameEvent straight to ImageSaver.imageReady and reads the written file back with
 * ImageIO, checking that it keeps the frame's 40 by 30 size.
 */
package app.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;
import javax.swing.JPanel;

import org.junit.Test;

public class ImageSaverTest {

	@Test
	public void aFrameIsSavedAsAnImageFile() throws Exception {
		BufferedImage image = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
		image.getGraphics().setColor(Color.red);
		image.getGraphics().fillRect(0, 0, 20, 30);
		// the name is the index's last five digits, in the working folder
		File saved = new File("98765");
		try {
			new ImageSaver().imageReady(new FrameEvent(new JPanel(), image, 1298765));
			BufferedImage read = ImageIO.read(saved);
			assertNotNull(read);
			assertEquals(40, read.getWidth());
			assertEquals(30, read.getHeight());
		} finally {
			// Removed in finally, so a failed assertion still leaves no file behind in the working
			// folder.
			saved.delete();
		}
	}
}
