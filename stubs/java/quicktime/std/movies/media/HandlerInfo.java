// Stand-in for QuickTime for Java, which no registry serves: the description of a media handler.
package quicktime.std.movies.media;

public class HandlerInfo {
	public final String name;

	HandlerInfo(String name) {
		this.name = name;
	}
}
