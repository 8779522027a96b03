package app.ui2;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.Toolkit;
import java.io.File;

import javax.swing.JPanel;

import unnamed.ImageFileUtils;

/**
 * A panel that shows one image scaled to fit, keeping its proportions.
 */
public class ImageCanvas extends JPanel {
	Image image;

	public void setImage(Image image) {
		this.image = image;
		repaint();
	}

	/** Shows the image once it has loaded. */
	public void loadImage(Image image) {
		if (image != null) {
			ImageFileUtils.waitForImage(this, image);
		}
		setImage(image);
	}

	/** Shows the image of a file, nothing for no file. */
	public void showFile(File file) {
		loadImage(file == null || !file.isFile() ? null : Toolkit.getDefaultToolkit().createImage(file.getPath()));
	}

	/** Shows the image; the thumbnails of a capture show theirs here. */
	public void show(Image image) {
		loadImage(image);
	}

	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		if (image == null || image.getWidth(this) <= 0 || image.getHeight(this) <= 0) {
			return;
		}
		int w = image.getWidth(this), h = image.getHeight(this);
		double scale = Math.min(1.0, Math.min(getWidth() / (double) w, getHeight() / (double) h));
		int dw = (int) (w * scale), dh = (int) (h * scale);
		g.drawImage(image, (getWidth() - dw) / 2, (getHeight() - dh) / 2, dw, dh, this);
	}
}
