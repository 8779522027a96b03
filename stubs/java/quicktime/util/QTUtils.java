// Stand-in for QuickTime for Java, which no registry serves: its helpers.
package quicktime.util;

public class QTUtils {
	public static void reclaimMemory() {
		System.gc();
	}

	/** A Pascal string: the length byte, then at most size - 1 characters, in a block of size bytes. */
	public static byte[] String2PString(String s, int size) {
		byte[] p = new byte[Math.max(size, 1)];
		int length = Math.min(Math.min(s.length(), p.length - 1), 255);
		p[0] = (byte) length;
		for (int i = 0; i < length; i++) {
			p[i + 1] = (byte) s.charAt(i);
		}
		return p;
	}
}
