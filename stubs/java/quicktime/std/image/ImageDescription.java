// Stand-in for QuickTime for Java, which no registry serves: the description of a compressed image, 86 bytes as QuickTime
// has it (header, version, vendor, qualities, width, height, resolution, data size, frame count, name,
// depth, colour table id).
package quicktime.std.image;

import quicktime.std.movies.media.SampleDescription;

public class ImageDescription extends SampleDescription {
	private final int width, height, dataSize;

	public ImageDescription(int format, int width, int height, int dataSize) {
		super(format, 86);
		this.width = width;
		this.height = height;
		this.dataSize = dataSize;
		bytes[32] = (byte) (width >> 8);
		bytes[33] = (byte) width;
		bytes[34] = (byte) (height >> 8);
		bytes[35] = (byte) height;
		put(36, 72 << 16);
		put(40, 72 << 16);
		put(44, dataSize);
		setFrameCount(1);
		bytes[83] = 24;
		bytes[84] = -1;
		bytes[85] = -1;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public int getDataSize() {
		return dataSize;
	}

	public void setFrameCount(int count) {
		bytes[48] = (byte) (count >> 8);
		bytes[49] = (byte) count;
	}
}
