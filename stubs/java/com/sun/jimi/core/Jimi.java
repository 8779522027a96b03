// Stand-in for the Jimi image library (com.sun.jimi.core), which no registry serves: writes an image
// through ImageIO, in the format of the file's extension; a name without a known extension is JPEG.
package com.sun.jimi.core;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;

public class Jimi {
	public static void putImage(Image image, String file) throws JimiException {
		Image loaded = new ImageIcon(image).getImage();
		int width = loaded.getWidth(null), height = loaded.getHeight(null);
		if (width <= 0 || height <= 0) {
			throw new JimiException("no image");
		}
		BufferedImage rgb = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
		rgb.getGraphics().drawImage(loaded, 0, 0, null);
		String name = new File(file).getName();
		String format = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
		if (name.indexOf('.') < 0 || !ImageIO.getImageWritersBySuffix(format).hasNext()) {
			format = "jpeg";
		}
		try {
			if (new File(file).isDirectory() || !ImageIO.write(rgb, format, new File(file))) {
				throw new JimiException(file);
			}
		} catch (IOException e) {
			throw new JimiException(e.toString());
		}
	}
}
