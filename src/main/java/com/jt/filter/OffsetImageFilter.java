package com.jt.filter;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.image.ColorModel;
import java.awt.image.ImageFilter;
import java.util.Hashtable;

import unnamed.MainFrame;

public class OffsetImageFilter extends ImageFilter {

	ColorModel cm = ColorModel.getRGBdefault();

	// Image dimensions.
	int width = 0;
	int height = 0;

	// Amount to translate image.
	int offsetX = 0;
	int offsetY = 0;

	// Region derived from the image size and the offsets.
	Rectangle bounds = new Rectangle();

	// Background color (default: white).
	int bgrgb = Color.white.getRGB();

	// The pixels of the translated image.
	int pixels[];

	public OffsetImageFilter() {
		this(0, 0, Color.white);
	}

	public OffsetImageFilter(int ox, int oy, Color bg) {
		offsetX = ox;
		offsetY = oy;
		bgrgb = bg.getRGB();
	}
	
	public static int tick;

	public void setDimensions(int w, int h) {
		pixels = new int[w * h];
		for (int y = 0, index = 0; y < h; y++) {
			for (int x = 0; x < w; x++) {
				pixels[index + x] = bgrgb;
			}
			index += w;
		}

		// Save the width and height.
		width = w;
		height = h;

		// Determine the region bounds from the offsets.
		bounds.x = offsetX > 0 ? 0 : -offsetX + 1;
		bounds.width = w - Math.abs(offsetX);
		bounds.y = offsetY > 0 ? 0 : -offsetY + 1;
		bounds.height = h - Math.abs(offsetY);

		// Let the consumer know what the new image size is.
		this.consumer.setDimensions(w, h);
	}

	public void setProperties(Hashtable props) {
		// Record this filter's offsets in the properties.
		String offsetXKey = decode("");
		String offsetYKey = decode("");
		String offsetXStr = Integer.toString(offsetX);
		String offsetYStr = Integer.toString(offsetY);
		Object val = props.get(offsetXKey);
		if (val != null) {
			// Some previous filter may have already set the offset.
			// Append to the existing offset.
			if (val instanceof String) {
				offsetXStr = (String) val +
						decode("") +
						offsetXStr;
			}
		}
		val = props.get(offsetYKey);
		if (val != null) {
			// Some previous filter may have already set the offset.
			// Append to the existing offset.
			if (val instanceof String) {
				offsetYStr = (String) val +
						decode("") +
						offsetYStr;
			}
		}
		props.put(offsetXKey, offsetXStr);
		props.put(offsetYKey, offsetYStr);

		// Let the consumer know about the new properties.
		this.consumer.setProperties(props);
		if (MainFrame.toggleFlag) {
			tick++;
		}
	}

	public void setColorModel(ColorModel model) {
		// Only use ColorModel.getRGBdefault() as the color model.
		// Once setPixels is called we will be converting the pixel
		// data to the default RGB color model.
		this.consumer.setColorModel(cm);
	}

	public void setHints(int hints) {
		// Pixels are delivered top-down, left-to-right in complete
		// scanlines, never in random order.
		this.consumer.setHints((hints | TOPDOWNLEFTRIGHT | COMPLETESCANLINES)
				& ~RANDOMPIXELORDER);
	}

	public void setPixels(int x, int y, int w, int h, ColorModel model,
			int pixels[], int offset, int scansize) {
		for (int y1 = 0, off = 0; y1 < h; y1++) {
			for (int x1 = 0; x1 < w; x1++) {
				int i = off + x1 + x;
				int sx = i % width;
				int sy = y + i / width;
				int tx = sx + offsetX;
				int ty = sy + offsetY;
				
				if (tx >= 0 && tx < width && ty >= 0 && ty < height) {
					int p = pixels[offset + y1 * scansize + x1];
					this.pixels[ty * width + tx] = model.getRGB(p);
				}
			}
			off += width;
		}
	}

	public void setPixels(int x, int y, int w, int h, ColorModel model,
			byte pixels[], int offset, int scansize) {
		for (int y1 = 0, off = 0; y1 < h; y1++) {
			for (int x1 = 0; x1 < w; x1++) {
				int i = off + x1 + x;
				int sx = i % width;
				int sy = y + i / width;
				int tx = sx + offsetX;
				int ty = sy + offsetY;
				if (tx >= 0 && tx < width && ty >= 0 && ty < height) {
					int p = pixels[offset + y1 * scansize + x1] & 0xff;
					this.pixels[ty * width + tx] = model.getRGB(p);
				}
			}
			off += width;
		}
	}

	public void imageComplete(int status) {
		switch (status) {
			case IMAGEABORTED:
				this.consumer.imageComplete(status);
				return;

			case IMAGEERROR:
				this.consumer.imageComplete(status);
				return;
		}

		// Let the consumer know about the modified pixel array.
		if (status == SINGLEFRAMEDONE || status == STATICIMAGEDONE) {
			this.consumer.setPixels(0, 0, width, height, cm, pixels, 0, width);
		}

		this.consumer.imageComplete(status);
	}

	// XOR-decodes an obfuscated string.
	private static String decode (String x) {
		if (x.isEmpty()) return x;
		char[] chars = x.toCharArray();
		int length = chars.length;
		int index = 0;
		do {
			int key;
			switch (index % 5) {
				case 0:
					key = 3;
					break;
				case 1:
					key = 16;
					break;
				case 2:
					key = 58;
					break;
				case 3:
					key = 34;
					break;
				default:
					key = 105;
					break;
			}
			chars[index] = (char) (chars[index] ^ key);
			index++;
		} while (index < length);
		return new String(chars);
	}
}
