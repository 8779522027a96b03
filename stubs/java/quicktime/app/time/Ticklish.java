// Stand-in for QuickTime for Java, which no registry serves: what a Timer calls.
package quicktime.app.time;

import quicktime.QTException;

public interface Ticklish {
	boolean tickle(float errorRate, int time) throws QTException;
}
