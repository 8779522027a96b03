// Stand-in for QuickTime for Java, which no registry serves: a client of a QTCanvas, which gives the frame to paint.
package quicktime.app.display;

import java.awt.Dimension;
import java.awt.Image;

public interface QTDrawable {
	/** The current frame, null when there is none yet. */
	Image getFrame();

	Dimension getFrameSize();
}
