// Stand-in for QuickTime for Java, which no registry serves: the controller of a movie; this stand-in plays nothing itself.
package quicktime.std.movies;

import quicktime.QTException;

public class MovieController {
	private final Movie movie;

	public MovieController(Movie movie) throws QTException {
		this.movie = movie;
	}

	public Movie getMovie() throws QTException {
		return movie;
	}

	public void setKeysEnabled(boolean enabled) throws QTException {
	}
}
