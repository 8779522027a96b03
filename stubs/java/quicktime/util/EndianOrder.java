// Stand-in for QuickTime for Java, which no registry serves: byte order; Java's own order is big-endian, so the value stays as it is.
package quicktime.util;

public class EndianOrder {
	public static int flipNativeToBigEndian32(int value) {
		return value;
	}
}
