/*
 * Loads an image once at construction and draws it into a given rectangle. Along each axis it
 * centers the image where it fits and crops equal amounts from both sides where it does not. The
 * source and destination rectangles are recomputed into fields on every render call.
 */
package com.jt.render.image;

import unnamed.ImageFileUtils;
import com.jt.render.ImageRenderer;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.Label;
import java.awt.image.ImageObserver;
import java.io.File;

import unnamed.MainFrame;

public class CenteredImageRenderer implements ImageRenderer {
	Image image = null;
	int imageWidth;
	int imageHeight;

	int srcX, srcY, srcWidth, srcHeight;
	int drawX, drawY, drawWidth, drawHeight;

	public static boolean altFlow;
	
	public CenteredImageRenderer () {
		this((String)null);
	}
	
	public CenteredImageRenderer (File image) {
		this(image.getAbsolutePath());
	}

	public CenteredImageRenderer (final String imageName) {
		// A throwaway AWT Label serves as the ImageObserver for loading the image and querying its
		// size.
		final Label dummy = new Label();
		image = ImageFileUtils.loadImage(dummy, imageName);
		if (image != null) {
			imageWidth = image.getWidth(dummy);
			imageHeight = image.getHeight(dummy);
		}
		if (altFlow) {
			MainFrame.toggleFlag = !MainFrame.toggleFlag;
		}
	}
	
	public void render(Graphics g, int x, int y, int w, int h, ImageObserver co) {
		// Nothing is drawn when loading returned null.
		if (image == null) return;
		// An image that fits is centered; a larger one is cropped around its center.
		if (imageWidth <= w) {
			srcX = 0;
			srcWidth = imageWidth;
			drawX = (w - imageWidth)/2 + x;
			drawWidth = imageWidth;
		} else {
			// Example: a 300-wide image in a 200-wide area gives srcX 50, so source columns 50 to
			// 250 map onto x to x+200.
			srcX = (imageWidth - w)/2;
			srcWidth = w;
			drawX = x;
			drawWidth = w;
		}
		if (imageHeight <= h) {
			srcY = 0;
			srcHeight = imageHeight;
			drawY = (h - imageHeight)/2+y;
			drawHeight = imageHeight;
		} else {
			srcY = (imageHeight - h)/2;
			srcHeight = h;
			drawY = y;
			drawHeight = h;
		}
		g.drawImage(image,
				drawX, drawY,
				drawX + drawWidth, drawY + drawHeight,
				srcX, srcY,
				srcX + srcWidth, srcY + srcHeight,
				co);
	}
}
