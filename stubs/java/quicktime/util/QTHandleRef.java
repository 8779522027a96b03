// Stand-in for QuickTime for Java, which no registry serves: a block of bytes that can be resized.
package quicktime.util;

public class QTHandleRef {
	protected byte[] bytes;

	protected QTHandleRef(byte[] bytes) {
		this.bytes = bytes;
	}

	public int getSize() {
		return bytes.length;
	}

	public byte[] getBytes() {
		return bytes.clone();
	}

	public void setSize(int size) {
		byte[] resized = new byte[size];
		System.arraycopy(bytes, 0, resized, 0, Math.min(size, bytes.length));
		bytes = resized;
	}

	public void copyFromArray(int offset, byte[] source, int sourceOffset, int length) {
		System.arraycopy(source, sourceOffset, bytes, offset, length);
	}
}
