// Stand-in for QuickTime for Java, which no registry serves: a plain player of a movie; its time advances with the wall clock
// while its rate is not 0, and its frame is the movie's picture at that time.
package quicktime.app.players;

import java.awt.Dimension;
import java.awt.Image;

import quicktime.QTException;
import quicktime.app.display.QTDrawable;
import quicktime.std.StdQTException;
import quicktime.std.movies.Movie;
import quicktime.std.movies.MovieController;

public class QTPlayer implements QTDrawable {
	private final MovieController controller;
	private final Movie movie;
	private float rate;
	private int baseTime;
	private long baseMillis;
	private int frameTime = -1;
	private Image frame;

	public QTPlayer(MovieController controller) throws QTException {
		this.controller = controller;
		movie = controller.getMovie();
	}

	public MovieController getMovieController() {
		return controller;
	}

	public int getScale() throws StdQTException {
		// Fixed at 600 in this stub; QuickTime for Java gives the time scale of the player's
		// movie.
		return 600;
	}

	public int getDuration() throws StdQTException {
		try {
			return movie.getDuration();
		} catch (QTException e) {
			throw new StdQTException(e.errorCode());
		}
	}

	public synchronized int getTime() throws StdQTException {
		long time = baseTime + (long) ((System.currentTimeMillis() - baseMillis) * rate * getScale() / 1000);
		return (int) Math.max(0, Math.min(getDuration(), time));
	}

	public synchronized void setTime(int time) throws StdQTException {
		baseTime = time;
		baseMillis = System.currentTimeMillis();
	}

	public synchronized void setRate(float rate) throws StdQTException {
		setTime(getTime());
		this.rate = rate;
	}

	/**
	 * Empty in this stub, so the location is ignored; QuickTime for Java moves where the player
	 * draws.
	 */
	public void setLocation(int x, int y) throws StdQTException {
	}

	public synchronized Image getFrame() {
		try {
			int time = getTime();
			if (time != frameTime) {
				frame = movie.getPict(time).getImage();
				frameTime = time;
			}
		} catch (QTException e) {
			frame = null;
		}
		return frame;
	}

	public Dimension getFrameSize() {
		Image image = getFrame();
		return image == null ? new Dimension(0, 0) : new Dimension(image.getWidth(null), image.getHeight(null));
	}
}
