// Stand-in for QuickTime for Java, which no registry serves: a plain renderer that paints its client's current frame, scaled
// to the canvas, a few times a second, and has its client's size as its preferred size.
package quicktime.app.display;

import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import quicktime.QTException;

public class QTCanvas extends Canvas implements ActionListener {
	private QTDrawable client;
	private final javax.swing.Timer repaint = new javax.swing.Timer(66, this);

	public QTCanvas() {
	}

	public QTCanvas(int resizeFlag, float alignmentX, float alignmentY) {
	}

	public void setClient(QTDrawable client, boolean layout) throws QTException {
		this.client = client;
		repaint.start();
		if (layout && getParent() != null) {
			getParent().validate();
		}
	}

	public void removeClient() throws QTException {
		client = null;
		repaint.stop();
		repaint();
	}

	public void setResizeFlag(int flag) {
	}

	public void actionPerformed(ActionEvent event) {
		repaint();
	}

	public Dimension getPreferredSize() {
		if (isPreferredSizeSet() || client == null) {
			return super.getPreferredSize();
		}
		return client.getFrameSize();
	}

	public void update(Graphics g) {
		paint(g);
	}

	public void paint(Graphics g) {
		Image frame = client == null ? null : client.getFrame();
		if (frame == null) {
			g.clearRect(0, 0, getWidth(), getHeight());
		} else {
			g.drawImage(frame, 0, 0, getWidth(), getHeight(), null);
		}
	}
}
