// Stand-in for QuickTime for Java, which no registry serves: a sample description, starting as its 16-byte header
// (size, format, 6 reserved bytes, data reference index 1).
package quicktime.std.movies.media;

import quicktime.util.QTHandle;

public class SampleDescription extends QTHandle {
	public SampleDescription(int format) {
		this(format, 16);
	}

	protected SampleDescription(int format, int size) {
		super(new byte[size]);
		put(4, format);
		bytes[15] = 1;
	}

	protected void put(int offset, int value) {
		bytes[offset] = (byte) (value >> 24);
		bytes[offset + 1] = (byte) (value >> 16);
		bytes[offset + 2] = (byte) (value >> 8);
		bytes[offset + 3] = (byte) value;
	}

	/** The bytes, their first four holding the size. */
	public byte[] getBytes() {
		put(0, bytes.length);
		return super.getBytes();
	}
}
