// Stand-in for QuickTime for Java, which no registry serves: the QTVR constants; the program uses none of its own.
package quicktime.vr;

public interface QTVRConstants {
}
