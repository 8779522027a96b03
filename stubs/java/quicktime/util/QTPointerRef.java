// Stand-in for QuickTime for Java, which no registry serves: a fixed block of bytes; ints are copied in big-endian order.
package quicktime.util;

public class QTPointerRef {
	protected final byte[] bytes;

	protected QTPointerRef(byte[] bytes) {
		this.bytes = bytes;
	}

	public int getSize() {
		return bytes.length;
	}

	public byte[] getBytes() {
		return bytes.clone();
	}

	public void copyFromArray(int offset, int[] source, int sourceOffset, int count) {
		for (int i = 0; i < count; i++) {
			int v = source[sourceOffset + i];
			int at = offset + 4 * i;
			bytes[at] = (byte) (v >> 24);
			bytes[at + 1] = (byte) (v >> 16);
			bytes[at + 2] = (byte) (v >> 8);
			bytes[at + 3] = (byte) v;
		}
	}
}
