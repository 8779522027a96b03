// Stand-in for QuickTime for Java, which no registry serves: an image file's importer with its description and bytes.
package quicktime.app.image;

import quicktime.QTException;
import quicktime.io.QTFile;
import quicktime.std.image.GraphicsImporter;
import quicktime.std.image.ImageDescription;
import quicktime.util.EncodedImage;
import quicktime.util.RawEncodedImage;

public class GraphicsImporterDrawer {
	private final GraphicsImporter importer;

	public GraphicsImporterDrawer(QTFile file) throws QTException {
		importer = new GraphicsImporter(file);
	}

	public ImageDescription getDescription() throws QTException {
		return importer.getImageDescription();
	}

	public EncodedImage getImage() throws QTException {
		RawEncodedImage image = new RawEncodedImage(importer.getDataSize(), true);
		importer.readData(image, importer.getDataOffset(), importer.getDataSize());
		return image;
	}

	public GraphicsImporter getImporter() {
		return importer;
	}
}
