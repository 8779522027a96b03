// Stand-in for QuickTime for Java, which no registry serves: a drawing port; the program only declares one.
package quicktime.qd;

public class QDGraphics {
}
