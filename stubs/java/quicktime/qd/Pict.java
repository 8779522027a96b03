// Stand-in for QuickTime for Java, which no registry serves: a picture, held as the decoded image.
package quicktime.qd;

import java.awt.image.BufferedImage;

import quicktime.QTException;

public class Pict {
	private BufferedImage image;

	public Pict(BufferedImage image) {
		this.image = image;
	}

	public BufferedImage getImage() {
		return image;
	}

	public void disposeQTObject() throws QTException {
		image = null;
	}
}
