// Stand-in for QuickTime for Java, which no registry serves: a video media.
package quicktime.std.movies.media;

import quicktime.QTException;
import quicktime.std.movies.Track;

public class VideoMedia extends Media {
	public VideoMedia(Track track, int timeScale) throws QTException {
		super(VIDEO, track, timeScale);
	}
}
