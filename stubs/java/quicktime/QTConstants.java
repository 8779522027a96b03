// Stand-in for QuickTime for Java, which no registry serves: its constants; the program uses none.
package quicktime;

public interface QTConstants {
}
