// Stand-in for QuickTime for Java, which no registry serves: the sequence grabber of the stand-in camera, a plain device. It
// previews and records the frames that its channel's drawer makes; a recording is written as a movie
// of JPEG samples to the data output file when it stops.
package quicktime.std.sg;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.awt.image.BufferedImage;

import javax.imageio.ImageIO;

import quicktime.QTException;
import quicktime.io.OpenMovieFile;
import quicktime.io.QTFile;
import quicktime.std.StdQTException;
import quicktime.std.image.ImageDescription;
import quicktime.std.movies.Movie;
import quicktime.std.movies.Track;
import quicktime.std.movies.media.VideoMedia;
import quicktime.util.QTHandle;

public class SequenceGrabber {
	SGVideoChannel channel;
	private boolean previewing, recording;
	private QTFile output;
	private int maximumTicks;
	private long recordStart;
	private final List<byte[]> frames = new ArrayList<byte[]>();
	private final List<Long> times = new ArrayList<Long>();
	private Movie movie;

	public SequenceGrabber() throws QTException {
	}

	public void prepare(boolean preview, boolean record) throws QTException {
		if (channel == null) {
			throw new StdQTException(-9400);
		}
	}

	public synchronized void startPreview() throws QTException {
		previewing = true;
	}

	public synchronized void startRecord() throws QTException {
		if (output == null) {
			throw new StdQTException(-9402);
		}
		frames.clear();
		times.clear();
		movie = null;
		recordStart = System.currentTimeMillis();
		recording = true;
	}

	public synchronized boolean isPreviewMode() throws StdQTException {
		return previewing;
	}

	public synchronized boolean isRecordMode() throws StdQTException {
		return recording;
	}

	public void setDataOutput(QTFile file, int flags) throws QTException {
		if (file.isDirectory()) {
			throw new StdQTException(-43);
		}
		output = file;
	}

	public QTFile getDataOutputFile() throws QTException {
		return output;
	}

	/** The longest recording, in ticks of 1/60 s; 0 is no limit. */
	public void setMaximumRecordTime(int ticks) throws StdQTException {
		maximumTicks = ticks;
	}

	/** Whether a recording has reached its maximum time. */
	public synchronized boolean isRecordTimeUp() {
		return recording && maximumTicks > 0 && (System.currentTimeMillis() - recordStart) * 60 / 1000 >= maximumTicks;
	}

	/** Takes a frame of the drawer into the recording. */
	public synchronized void record(BufferedImage frame) {
		if (!recording) {
			return;
		}
		try {
			ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
			ImageIO.write(frame, "jpeg", jpeg);
			frames.add(jpeg.toByteArray());
			times.add(System.currentTimeMillis());
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/** Stops preview and recording; a recording is written to the data output file. */
	public synchronized void stop() throws QTException {
		previewing = false;
		if (!recording) {
			return;
		}
		recording = false;
		movie = Movie.createMovieFile(output, 0, 0);
		if (!frames.isEmpty()) {
			Track track = movie.addTrack(channel.width, channel.height, 0);
			VideoMedia media = new VideoMedia(track, 600);
			for (int i = 0; i < frames.size(); i++) {
				long end = i + 1 < times.size() ? times.get(i + 1) : System.currentTimeMillis();
				int duration = (int) Math.max(1, (end - times.get(i)) * 600 / 1000);
				byte[] jpeg = frames.get(i);
				media.addSample(new QTHandle(jpeg), 0, jpeg.length, duration,
						new ImageDescription(0x6a706567, channel.width, channel.height, jpeg.length), 1, 0);
			}
			track.insertMedia(0, 0, media.getDuration(), 1);
		}
		OpenMovieFile file = OpenMovieFile.asWrite(output);
		movie.addResource(file, -1, output.getName());
		file.close();
		frames.clear();
	}

	/** The movie of the last recording. */
	public Movie getMovie() throws QTException {
		if (movie == null) {
			throw new StdQTException(-9405);
		}
		return movie;
	}

	public void disposeChannel(SGVideoChannel c) throws QTException {
		if (channel == c) {
			channel = null;
		}
	}

	public void release() throws QTException {
		stop();
		channel = null;
	}
}
