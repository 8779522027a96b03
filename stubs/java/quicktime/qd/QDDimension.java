// Stand-in for QuickTime for Java, which no registry serves: a size.
package quicktime.qd;

public class QDDimension {
	private final int width, height;

	public QDDimension(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}
}
