package unnamed;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;

/**
 * The surface that an AnimatedFramePanel plays on: its size, images, status line and position.
 */
public interface AppletSurface {
	Dimension getSurfaceSize();

	Image loadImage(String name);

	void showStatus(String msg);

	void setPositionAnimated(Point p, boolean loop);

	void setPosition(Point p);

	void setTarget(Point p);

	void paintBackground(Graphics g);

	void paintForeground(Graphics g);
}
