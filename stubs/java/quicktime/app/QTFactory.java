// Stand-in for QuickTime for Java, which no registry serves: makes the drawable for a movie file, a QTPlayer.
package quicktime.app;

import quicktime.QTException;
import quicktime.app.display.QTDrawable;
import quicktime.app.players.QTPlayer;
import quicktime.std.movies.Movie;
import quicktime.std.movies.MovieController;
import quicktime.std.movies.media.DataRef;

public class QTFactory {
	public static QTDrawable makeDrawable(String path) throws QTException {
		return new QTPlayer(new MovieController(Movie.fromDataRef(new DataRef(path), 1)));
	}
}
