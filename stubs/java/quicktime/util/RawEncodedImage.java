// Stand-in for QuickTime for Java, which no registry serves: the bytes of a compressed image, held in memory.
package quicktime.util;

public class RawEncodedImage implements EncodedImage {
	final byte[] bytes;

	public RawEncodedImage(int size, boolean clear) {
		bytes = new byte[size];
	}

	public RawEncodedImage(byte[] bytes) {
		this.bytes = bytes;
	}

	public void copyFromArray(int offset, byte[] source, int sourceOffset, int length) {
		System.arraycopy(source, sourceOffset, bytes, offset, length);
	}

	public byte[] getBytes() {
		return bytes;
	}
}
