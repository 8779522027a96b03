// Stand-in for QuickTime for Java, which no registry serves: a movie of tracks, media and samples in memory, written to and
// read from QuickTime movie files (a moov atom followed by the mdat); frames come from JPEG samples.
package quicktime.std.movies;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import quicktime.QTException;
import quicktime.io.OpenMovieFile;
import quicktime.io.QTFile;
import quicktime.qd.Pict;
import quicktime.std.movies.media.DataRef;
import quicktime.std.movies.media.Media;
import quicktime.std.movies.media.UserData;

public class Movie {
	static final int TIME_SCALE = 600;
	static final int QTVR = 0x71747672;

	final List<Track> tracks = new ArrayList<Track>();
	UserData userData = new UserData();

	/** An empty movie for the file, which is made anew; a folder is refused. */
	public static Movie createMovieFile(QTFile file, int creator, int flags) throws QTException {
		try {
			if (file.isDirectory() || (file.exists() && !file.delete()) || !file.createNewFile()) {
				throw new QTException(-43);
			}
		} catch (IOException e) {
			throw new QTException(e.toString());
		}
		return new Movie();
	}

	public static Movie fromDataRef(DataRef ref, int flags) throws QTException {
		return MovieFile.read(ref.getFile());
	}

	public Track addTrack(float width, float height, float volume) throws QTException {
		Track track = new Track(tracks.size() + 1, width, height);
		tracks.add(track);
		return track;
	}

	public Track getTrack(int index) throws QTException {
		if (index < 1 || index > tracks.size()) {
			throw new QTException(-2009);
		}
		return tracks.get(index - 1);
	}

	public int getTrackCount() throws QTException {
		return tracks.size();
	}

	/** The index-th (1-based) QTVR track, null when there is none. */
	public Track getQTVRTrack(int index) throws QTException {
		for (Track track : tracks) {
			if (track.media != null && track.media.getType() == QTVR && --index == 0) {
				return track;
			}
		}
		return null;
	}

	public int getDuration() throws QTException {
		int duration = 0;
		for (Track track : tracks) {
			duration = Math.max(duration, track.duration);
		}
		return duration;
	}

	public int getTimeScale() throws QTException {
		return TIME_SCALE;
	}

	public UserData getUserData() throws QTException {
		return userData;
	}

	public void addResource(OpenMovieFile file, int resID, String name) throws QTException {
		MovieFile.write(this, file.getFile());
	}

	public void flattenData(int flags, QTFile out, int creator, int scriptTag, int createFlags) throws QTException {
		MovieFile.write(this, out);
	}

	/** The frame of the first video track at the time, decoded from its sample. */
	public Pict getPict(int time) throws QTException {
		for (Track track : tracks) {
			Media media = track.media;
			if (media != null && media.getType() == Media.VIDEO && media.getSampleCount() > 0) {
				int index = media.sampleAt((int) ((long) time * media.getTimeScale() / TIME_SCALE));
				try {
					BufferedImage image = ImageIO.read(new ByteArrayInputStream(media.getSampleData(index)));
					if (image != null) {
						return new Pict(image);
					}
				} catch (IOException e) {
					throw new QTException(e.toString());
				}
				throw new QTException(-8969);
			}
		}
		throw new QTException(-2010);
	}

	public void stop() throws QTException {
	}
}
