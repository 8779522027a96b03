// Stand-in for QuickTime for Java, which no registry serves: the bytes of a compressed image.
package quicktime.util;

public interface EncodedImage {
	byte[] getBytes();
}
