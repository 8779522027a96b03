// Stand-in for QuickTime for Java, which no registry serves: the QTVR instance of a QTVR track.
package quicktime.vr;

import quicktime.QTException;
import quicktime.std.movies.MovieController;
import quicktime.std.movies.Track;

public class QTVRInstance {
	private final Track track;

	public QTVRInstance(Track track, MovieController controller) throws QTException {
		if (track == null) {
			throw new QTException(-30540);
		}
		this.track = track;
	}
}
