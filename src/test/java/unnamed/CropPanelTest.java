/*
 * Paints a CropPanel after its image list shrinks below the current index and after it becomes
 * empty; the test passes when neither paint throws.
 */
package unnamed;

import java.awt.Image;
import java.awt.image.BufferedImage;

import javax.swing.JLabel;

import org.junit.Test;

public class CropPanelTest {

	@Test
	public void aShorterOrAnEmptyListOfImagesStillPaints() {
		CropPanel panel = new CropPanel(new JLabel(), null, null, null, null);
		panel.setSize(410, 310);
		Image[] images = {new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB),
				new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB)};
		panel.setImages(images);
		// Index 2 is valid for three images but points past the end once the list holds only one
		// image, or none.
		panel.setCurrentIndex(2);
		BufferedImage screen = new BufferedImage(410, 310, BufferedImage.TYPE_INT_RGB);

		panel.setImages(new Image[] {images[0]});
		panel.paintComponent(screen.getGraphics());
		panel.setImages(new Image[0]);
		panel.paintComponent(screen.getGraphics());
	}
}
