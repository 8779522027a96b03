// Stand-in for QuickTime for Java, which no registry serves: a block of bytes of a given size.
package quicktime.util;

public class QTPointer extends QTPointerRef {
	public QTPointer(int size, boolean clear) {
		super(new byte[size]);
	}
}
