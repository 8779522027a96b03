// Stand-in for QuickTime for Java, which no registry serves: a block of bytes.
package quicktime.util;

public class QTHandle extends QTHandleRef {
	public QTHandle(byte[] bytes) {
		super(bytes);
	}

	public static QTHandle fromEncodedImage(EncodedImage image) {
		return new QTHandle(image.getBytes());
	}
}
