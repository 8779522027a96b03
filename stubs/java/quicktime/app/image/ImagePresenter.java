// Stand-in for QuickTime for Java, which no registry serves: presents a picture.
package quicktime.app.image;

import java.awt.image.BufferedImage;

import quicktime.QTException;
import quicktime.qd.Pict;
import quicktime.qd.QDDimension;
import quicktime.qd.QDRect;

public class ImagePresenter {
	final BufferedImage image;

	private ImagePresenter(BufferedImage image) {
		this.image = image;
	}

	public static ImagePresenter fromPict(Pict pict) throws QTException {
		return new ImagePresenter(pict.getImage());
	}

	public QDRect getDisplayBounds() throws QTException {
		return new QDRect(image.getWidth(), image.getHeight());
	}

	public QDDimension getOriginalSize() throws QTException {
		return new QDDimension(image.getWidth(), image.getHeight());
	}
}
