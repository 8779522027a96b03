// Stand-in for QuickTime for Java, which no registry serves: its constants.
package quicktime;

public interface QTConstants {
	int kInitVR = 1;
}
