// Stand-in for QuickTime for Java, which no registry serves: a movie track with its media, edit and references.
package quicktime.std.movies;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import quicktime.QTException;
import quicktime.std.movies.media.Media;

public class Track {
	final int id;
	final float width, height;
	Media media;
	int duration;
	final Map<Integer, List<Track>> references = new LinkedHashMap<Integer, List<Track>>();

	Track(int id, float width, float height) {
		this.id = id;
		this.width = width;
		this.height = height;
	}

	public void setMedia(Media media) {
		this.media = media;
	}

	public Dimension getDimensions() throws QTException {
		return new Dimension((int) width, (int) height);
	}

	public Media getMedia() throws QTException {
		return media;
	}

	/** Puts the media's first mediaDuration units into the track at trackStart (movie time). */
	public void insertMedia(int trackStart, int mediaTime, int mediaDuration, float rate) throws QTException {
		if (media == null) {
			throw new QTException(-2008);
		}
		duration = Math.max(duration, trackStart + (int) ((long) mediaDuration * Movie.TIME_SCALE / media.getTimeScale() / rate));
	}

	/** Adds a reference of the type to the track; gives its 1-based index. */
	public int addReference(Track track, int type) throws QTException {
		List<Track> list = references.get(type);
		if (list == null) {
			list = new ArrayList<Track>();
			references.put(type, list);
		}
		list.add(track);
		return list.size();
	}

	public Track getReference(int type, int index) throws QTException {
		List<Track> list = references.get(type);
		return list == null || index < 1 || index > list.size() ? null : list.get(index - 1);
	}

	/** The reference type after the given one, the first for 0, 0 after the last. */
	public int getNextReferenceType(int type) throws QTException {
		boolean next = type == 0;
		for (Integer t : references.keySet()) {
			if (next) {
				return t;
			}
			next = t == type;
		}
		return 0;
	}

	public int getID() throws QTException {
		return id;
	}
}
