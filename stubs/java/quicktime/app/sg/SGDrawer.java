// Stand-in for QuickTime for Java, which no registry serves: draws the stand-in camera's frames, a plain pattern that changes
// from frame to frame with the frame number drawn in it, about 15 a second while the grabber previews or
// records. While tasking, the recording takes the frames; at its maximum time the drawer stops tasking,
// stops the grabber and tells the capture callback on a new thread.
package quicktime.app.sg;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.BufferedImage;

import quicktime.QTException;
import quicktime.app.display.QTDrawable;
import quicktime.std.sg.SGVideoChannel;
import quicktime.std.sg.SequenceGrabber;

public class SGDrawer implements QTDrawable, Runnable {
	private final SGVideoChannel channel;
	private volatile boolean tasking;
	private volatile SGCaptureCallback callback;
	private volatile BufferedImage frame;
	private int number;

	public SGDrawer(SGVideoChannel channel) throws QTException {
		this.channel = channel;
		Thread thread = new Thread(this);
		thread.setDaemon(true);
		thread.start();
	}

	public void setSGCaptureCallback(SGCaptureCallback callback) {
		this.callback = callback;
	}

	public void startTasking() throws QTException {
		tasking = true;
	}

	public void stopTasking() throws QTException {
		tasking = false;
	}

	public Image getFrame() {
		return frame;
	}

	public Dimension getFrameSize() {
		return new Dimension(channel.getWidth(), channel.getHeight());
	}

	public void run() {
		SequenceGrabber grabber = channel.getGrabber();
		while (channel.getGrabber() != null) {
			try {
				Thread.sleep(66);
				if (grabber.isPreviewMode() || grabber.isRecordMode()) {
					frame = draw(++number);
					if (tasking) {
						grabber.record(frame);
						if (grabber.isRecordTimeUp()) {
							tasking = false;
							grabber.stop();
							final SGCaptureCallback told = callback;
							if (told != null) {
								new Thread() {
									public void run() {
										told.finish(SGDrawer.this);
									}
								}.start();
							}
						}
					}
				}
			} catch (InterruptedException e) {
				return;
			} catch (QTException e) {
				e.printStackTrace();
			}
		}
	}

	private BufferedImage draw(int n) {
		int w = channel.getWidth(), h = channel.getHeight();
		BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
		Graphics g = image.getGraphics();
		g.setColor(Color.getHSBColor((n % 60) / 60f, 0.6f, 0.9f));
		g.fillRect(0, 0, w, h);
		g.setColor(Color.black);
		int x = (n * 7) % Math.max(1, w);
		g.fillRect(x, 0, Math.max(4, w / 16), h);
		g.drawString(String.valueOf(n), 10, h / 2);
		g.dispose();
		return image;
	}
}
