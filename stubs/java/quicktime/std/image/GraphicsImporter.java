// Stand-in for QuickTime for Java, which no registry serves: reads an image file; a JPEG's bytes are taken as they are,
// another image is decoded and given as JPEG bytes.
package quicktime.std.image;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import quicktime.QTException;
import quicktime.io.QTFile;
import quicktime.util.RawEncodedImage;

public class GraphicsImporter {
	static final int JPEG = 0x6a706567;

	private byte[] data;
	private ImageDescription description;

	public GraphicsImporter(QTFile file) throws QTException {
		try {
			data = Files.readAllBytes(file.toPath());
			BufferedImage image = ImageIO.read(new ByteArrayInputStream(data));
			if (image == null) {
				throw new QTException(-8969);
			}
			if (data.length < 2 || (data[0] & 255) != 0xFF || (data[1] & 255) != 0xD8) {
				ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
				BufferedImage rgb = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_INT_RGB);
				rgb.getGraphics().drawImage(image, 0, 0, null);
				ImageIO.write(rgb, "jpeg", jpeg);
				data = jpeg.toByteArray();
			}
			description = new ImageDescription(JPEG, image.getWidth(), image.getHeight(), data.length);
		} catch (IOException e) {
			throw new QTException(e.toString());
		}
	}

	public ImageDescription getImageDescription() throws QTException {
		return description;
	}

	public int getDataOffset() throws QTException {
		// Fixed at 0 in this stub; QuickTime for Java gives the data's offset within the file.
		return 0;
	}

	public int getDataSize() throws QTException {
		return data.length;
	}

	public void readData(RawEncodedImage image, int offset, int size) throws QTException {
		image.copyFromArray(0, data, offset, size);
	}

	/**
	 * Empty in this stub; QuickTime for Java frees the importer's native component here.
	 */
	public void disposeQTObject() throws QTException {
	}
}
