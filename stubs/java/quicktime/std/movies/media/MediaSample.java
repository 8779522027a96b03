// Stand-in for QuickTime for Java, which no registry serves: one sample's data.
package quicktime.std.movies.media;

import quicktime.util.QTHandle;

public class MediaSample {
	public final QTHandle data;

	MediaSample(byte[] bytes) {
		data = new QTHandle(bytes);
	}
}
