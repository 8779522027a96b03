package app.ui2;

import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Toolkit;
import java.io.File;

import unnamed.ImageFileUtils;

/**
 * A view of one image, drawn at an offset; with a fixed size it keeps the size of its viewport.
 */
public class EditHandler extends Canvas {
	Image image;
	String name;
	boolean fixedSize;
	Point offset;
	Point viewportSize;

	public EditHandler(Image image, boolean fixedSize, Point optionalOffset, Point optionalViewportSize) {
		this.image = image;
		this.fixedSize = fixedSize;
		offset = optionalOffset == null ? new Point(0, 0) : optionalOffset;
		viewportSize = optionalViewportSize;
		if (image != null) {
			ImageFileUtils.waitForImage(this, image);
		}
	}

	public EditHandler(String resourceName, boolean fixedSize, Point optionalOffset, Point optionalViewportSize) {
		this(Toolkit.getDefaultToolkit().getImage(resourceName), fixedSize, optionalOffset, optionalViewportSize);
		name = resourceName;
	}

	public Image getImage() {
		return image;
	}

	public void setImage(Image image) {
		this.image = image;
		repaint();
	}

	/** The name of the image's resource, "" for an image given as such. */
	public String getTitleText() {
		return name == null ? "" : name;
	}

	/** The resource's name without its folder and extension. */
	public String getBaseNameText() {
		String base = new File(getTitleText()).getName();
		int dot = base.lastIndexOf('.');
		return dot > 0 ? base.substring(0, dot) : base;
	}

	public Dimension getPreferredSize() {
		if (fixedSize && viewportSize != null) {
			return new Dimension(viewportSize.x, viewportSize.y);
		}
		if (image == null) {
			return new Dimension(0, 0);
		}
		return new Dimension(image.getWidth(this) + offset.x, image.getHeight(this) + offset.y);
	}

	public void paint(Graphics g) {
		if (image != null) {
			g.drawImage(image, offset.x, offset.y, this);
		}
	}
}
