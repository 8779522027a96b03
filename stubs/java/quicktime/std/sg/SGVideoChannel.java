// Stand-in for QuickTime for Java, which no registry serves: the video channel of the stand-in camera, a plain device.
// With the setting -Dquicktime.camera=none there is no camera: the constructor fails with -9405.
package quicktime.std.sg;

import quicktime.qd.QDRect;
import quicktime.std.StdQTException;

public class SGVideoChannel {
	final SequenceGrabber grabber;
	int width = 320, height = 240;

	public SGVideoChannel(SequenceGrabber grabber) throws StdQTException {
		if ("none".equals(System.getProperty("quicktime.camera"))) {
			throw new StdQTException(-9405);
		}
		this.grabber = grabber;
		grabber.channel = this;
	}

	public QDRect getSrcVideoBounds() throws StdQTException {
		return new QDRect(width, height);
	}

	/** Sets the size of the frames; an empty rectangle leaves the source size. */
	public void setBounds(QDRect bounds) throws StdQTException {
		if (bounds.getWidth() > 0 && bounds.getHeight() > 0) {
			width = bounds.getWidth();
			height = bounds.getHeight();
		}
	}

	public int getTimeScale() throws StdQTException {
		return 600;
	}

	public void setUsage(int usage) throws StdQTException {
	}

	public SequenceGrabber getGrabber() {
		return grabber;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}
}
