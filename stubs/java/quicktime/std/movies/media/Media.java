// Stand-in for QuickTime for Java, which no registry serves: a track's media, its samples held in memory.
package quicktime.std.movies.media;

import java.util.ArrayList;
import java.util.List;

import quicktime.QTException;
import quicktime.std.movies.Track;
import quicktime.util.QTHandleRef;

public class Media {
	public static final int VIDEO = 0x76696465;

	private final int type;
	private final int timeScale;
	private byte[] description = new byte[0];
	private final List<byte[]> samples = new ArrayList<byte[]>();
	private final List<Integer> durations = new ArrayList<Integer>();

	protected Media(int type, Track track, int timeScale) {
		this.type = type;
		this.timeScale = timeScale;
		track.setMedia(this);
	}

	public static Media newFromType(int type, Track track, int timeScale, DataRef dataRef) throws QTException {
		return type == VIDEO ? new VideoMedia(track, timeScale) : new Media(type, track, timeScale);
	}

	public void beginEdits() throws QTException {
	}

	public void endEdits() throws QTException {
	}

	public int getType() {
		return type;
	}

	public int getTimeScale() throws QTException {
		return timeScale;
	}

	public int getDuration() throws QTException {
		int duration = 0;
		for (int i = 0; i < durations.size(); i++) {
			duration += durations.get(i);
		}
		return duration;
	}

	/** Adds count samples of size bytes each from data at offset; gives the media time of the first. */
	public int addSample(QTHandleRef data, int offset, int size, int durationPerSample, SampleDescription desc,
			int count, int flags) throws QTException {
		if (offset < 0 || size < 0 || offset + size * count > data.getSize()) {
			throw new QTException(-50);
		}
		int time = getDuration();
		byte[] all = data.getBytes();
		for (int i = 0; i < count; i++) {
			byte[] sample = new byte[size];
			System.arraycopy(all, offset + i * size, sample, 0, size);
			samples.add(sample);
			durations.add(durationPerSample);
		}
		description = desc.getBytes();
		return time;
	}

	/** Adds samples read back from a movie file. */
	public void addSample(byte[] sample, int duration, byte[] sampleDescription) {
		samples.add(sample);
		durations.add(duration);
		description = sampleDescription;
	}

	public int getSampleCount() {
		return samples.size();
	}

	public byte[] getSampleData(int index) {
		return samples.get(index);
	}

	public int getSampleDuration(int index) {
		return durations.get(index);
	}

	public byte[] getDescriptionBytes() {
		return description;
	}

	/** The index of the sample at the media time, the last one past the end, -1 for none. */
	public int sampleAt(int time) {
		int end = 0;
		for (int i = 0; i < durations.size(); i++) {
			end += durations.get(i);
			if (time < end) {
				return i;
			}
		}
		return samples.size() - 1;
	}

	public MediaSample getSample(int maxSize, int time, int count) throws QTException {
		int index = sampleAt(time);
		if (index < 0) {
			throw new QTException(-2014);
		}
		return new MediaSample(samples.get(index));
	}

	public HandlerInfo getHandlerDescription() throws QTException {
		char[] code = {(char) (type >>> 24 & 255), (char) (type >> 16 & 255), (char) (type >> 8 & 255), (char) (type & 255)};
		return new HandlerInfo(new String(code));
	}
}
