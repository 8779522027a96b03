/*
 * Runs AWT image filters through the producer and consumer chain and reads the output pixels back
 * as an int array. Two tests use the whole chain; one feeds a filter by hand to cover a block
 * narrower than the image.
 */
package com.jt.filter;

import static org.junit.Assert.assertEquals;

import java.awt.Color;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.FilteredImageSource;
import java.awt.image.ImageConsumer;
import java.awt.image.ImageFilter;
import java.awt.image.PixelGrabber;

import org.junit.Test;

import app.ui.HsbAdjustFilter;

public class ImageFiltersTest {

	/**
	 * The array is row-major with a scan width equal to the image width, so pixel (x, y) sits at
	 * index y * width + x.
	 */
	static int[] filtered(BufferedImage source, ImageFilter filter) throws Exception {
		Image image = Toolkit.getDefaultToolkit().createImage(new FilteredImageSource(source.getSource(), filter));
		int[] pixels = new int[source.getWidth() * source.getHeight()];
		new PixelGrabber(image, 0, 0, source.getWidth(), source.getHeight(), pixels, 0, source.getWidth()).grabPixels();
		return pixels;
	}

	@Test
	public void theOffsetFilterShiftsEveryRowAndFillsWithTheBackground() throws Exception {
		BufferedImage source = new BufferedImage(4, 3, BufferedImage.TYPE_INT_ARGB);
		for (int y = 0; y < 3; y++) {
			for (int x = 0; x < 4; x++) {
				// Each opaque pixel carries its row in the red byte and its column in the low
				// byte, so after the shift its value shows where it came from.
				source.setRGB(x, y, 0xff000000 | (y << 16) | x);
			}
		}
		// With offset (1,1), source pixel (x, y) lands at (x+1, y+1); row 0 and column 0 are left
		// with the background color.
		int[] pixels = filtered(source, new OffsetImageFilter(1, 1, Color.white));
		assertEquals(Color.white.getRGB(), pixels[0]);
		assertEquals(Color.white.getRGB(), pixels[4]);
		// Index 5 is (1,1) and holds source (0,0), which is plain opaque black.
		assertEquals(0xff000000, pixels[4 + 1]);
		// Index 11 is (3,2) and holds source (2,1): red 1, column 2.
		assertEquals(0xff000000 | (1 << 16) | 2, pixels[2 * 4 + 3]);
	}

	@Test
	public void theOffsetFilterPlacesAColumnNarrowerThanTheImage() throws Exception {
		int[] pixels = new int[4 * 3];
		PixelGrabber consumer = new PixelGrabber(new BufferedImage(4, 3, BufferedImage.TYPE_INT_ARGB).getSource(), 0, 0, 4, 3, pixels, 0, 4);
		// getFilterInstance ties the filter to the grabber, so setPixels and imageComplete can be
		// called directly without a producer.
		ImageFilter filter = new OffsetImageFilter(0, 0, Color.white).getFilterInstance(consumer);
		filter.setDimensions(4, 3);
		// columns 1 and 2 of the three rows
		filter.setPixels(1, 0, 2, 3, ColorModel.getRGBdefault(), new int[] {1, 2, 3, 4, 5, 6}, 0, 2);
		filter.imageComplete(ImageConsumer.STATICIMAGEDONE);
		// Index 5 is (1,1), which gets 3; index 10 is (2,2), which gets 6.
		assertEquals(3, pixels[4 + 1]);
		assertEquals(6, pixels[2 * 4 + 2]);
		// Column 3 was never delivered, so it keeps the background.
		assertEquals(Color.white.getRGB(), pixels[2 * 4 + 3]);
	}

	@Test
	public void theHsbFilterShiftsTheBrightness() throws Exception {
		BufferedImage source = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB);
		source.setRGB(0, 0, 0xff808080);
		// Gray 0x80 has brightness 128/255, about 0.50; a brightness shift of 50 should give about
		// 0.75 while the alpha stays 0xff.
		int[] pixels = filtered(source, new HsbAdjustFilter(0, 0, 50));
		float[] hsb = Color.RGBtoHSB((pixels[0] >> 16) & 255, (pixels[0] >> 8) & 255, pixels[0] & 255, null);
		assertEquals(0.75f, hsb[2], 0.01f);
		assertEquals(0xff, pixels[0] >>> 24);
	}
}
