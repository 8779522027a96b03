// Stand-in for QuickTime for Java, which no registry serves: a sequence of compressed images of one description.
package quicktime.app.image;

import java.util.ArrayList;
import java.util.List;

import quicktime.QTException;
import quicktime.std.image.ImageDescription;
import quicktime.std.movies.Movie;
import quicktime.std.movies.Track;
import quicktime.std.movies.media.VideoMedia;
import quicktime.util.EncodedImage;
import quicktime.util.QTHandle;

public class ImageDataSequence {
	private final List<EncodedImage> images = new ArrayList<EncodedImage>();
	private ImageDescription description;

	public boolean isEmpty() {
		return images.isEmpty();
	}

	public int size() {
		return images.size();
	}

	public void setDescription(ImageDescription description) {
		this.description = description;
	}

	public ImageDescription getDescription() {
		return description;
	}

	public void append(EncodedImage image) {
		images.add(image);
	}

	/** The n-th image, counted from 1. */
	public EncodedImage getNth(int n) throws QTException {
		if (n < 1 || n > images.size()) {
			throw new QTException(-50);
		}
		return images.get(n - 1);
	}

	/** Adds a video track of the images to the movie at the frame rate. */
	public Track addToMovie(Movie movie, float fps) throws QTException {
		Track track = movie.addTrack(description.getWidth(), description.getHeight(), 0);
		VideoMedia media = new VideoMedia(track, 600);
		media.beginEdits();
		for (int i = 1; i <= images.size(); i++) {
			byte[] bytes = getNth(i).getBytes();
			media.addSample(new QTHandle(bytes), 0, bytes.length, Math.round(600 / fps), description, 1, 0);
		}
		media.endEdits();
		track.insertMedia(0, 0, media.getDuration(), 1);
		return track;
	}
}
