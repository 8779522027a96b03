// Stand-in for QuickTime for Java, which no registry serves: writes a movie as a QuickTime movie file, the moov atom
// (mvhd, a trak with tkhd, tref, mdia/mdhd/hdlr/minf/stbl for each track, udta) before the mdat with
// the samples, all big-endian; and reads such a file back.
package quicktime.std.movies;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import quicktime.QTException;
import quicktime.std.movies.media.Media;

/**
 * Serializes a Movie into a big-endian atom tree and parses one back. write builds the moov atom
 * twice: the first pass, with offset 0, only yields its length. Chunk offsets are fixed-width
 * ints, so the second pass, given that length plus 8, keeps the same length while its stco entries
 * point past the mdat header to each track's samples. Those samples then follow in track order.
 * read finds moov, loads each trak through readTrak and each udta item into the user data, and
 * links track references only once all tracks exist, since one may name a later track.
 */
class MovieFile {
	static final int MOOV = 0x6d6f6f76, MVHD = 0x6d766864, TRAK = 0x7472616b, TKHD = 0x746b6864,
			TREF = 0x74726566, MDIA = 0x6d646961, MDHD = 0x6d646864, HDLR = 0x68646c72, MINF = 0x6d696e66,
			STBL = 0x7374626c, STSD = 0x73747364, STTS = 0x73747473, STSC = 0x73747363, STSZ = 0x7374737a,
			STCO = 0x7374636f, UDTA = 0x75647461, MDAT = 0x6d646174, MHLR = 0x6d686c72;

	static void write(Movie movie, File file) throws QTException {
		if (file.isDirectory()) {
			throw new QTException(-43);
		}
		try {
			byte[] moov = moov(movie, 0);
			moov = moov(movie, moov.length + 8);
			OutputStream out = new FileOutputStream(file);
			try {
				out.write(moov);
				int size = 8;
				for (Track track : movie.tracks) {
					for (int i = 0; track.media != null && i < track.media.getSampleCount(); i++) {
						size += track.media.getSampleData(i).length;
					}
				}
				DataOutputStream data = new DataOutputStream(out);
				data.writeInt(size);
				data.writeInt(MDAT);
				for (Track track : movie.tracks) {
					for (int i = 0; track.media != null && i < track.media.getSampleCount(); i++) {
						data.write(track.media.getSampleData(i));
					}
				}
				data.flush();
			} finally {
				out.close();
			}
		} catch (IOException e) {
			throw new QTException(e.toString());
		}
	}

	/** The moov atom; the samples of the tracks follow one another from mdatData on. */
	private static byte[] moov(Movie movie, int mdatData) throws IOException, QTException {
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		int offset = mdatData;
		body.write(atom(MVHD, header(movie.getDuration(), movie.tracks.size() + 1)));
		for (Track track : movie.tracks) {
			body.write(trak(track, offset));
			for (int i = 0; track.media != null && i < track.media.getSampleCount(); i++) {
				offset += track.media.getSampleData(i).length;
			}
		}
		ByteArrayOutputStream udta = new ByteArrayOutputStream();
		for (int type = movie.userData.getNextType(0); type != 0; type = movie.userData.getNextType(type)) {
			for (int i = 1; i <= movie.userData.countType(type); i++) {
				udta.write(atom(type, movie.userData.getDataItem(type, i)));
			}
		}
		body.write(atom(UDTA, udta.toByteArray()));
		return atom(MOOV, body.toByteArray());
	}

	private static byte[] header(int duration, int nextTrack) throws IOException {
		Out out = new Out();
		out.writeInt(0);
		out.writeInt(0);
		out.writeInt(0);
		out.writeInt(Movie.TIME_SCALE);
		out.writeInt(duration);
		out.writeInt(0x10000);
		out.writeShort(0x100);
		out.write(new byte[10]);
		matrix(out);
		out.write(new byte[24]);
		out.writeInt(nextTrack);
		return out.bytes();
	}

	private static void matrix(DataOutputStream out) throws IOException {
		int[] m = {0x10000, 0, 0, 0, 0x10000, 0, 0, 0, 0x40000000};
		for (int i = 0; i < m.length; i++) {
			out.writeInt(m[i]);
		}
	}

	private static byte[] trak(Track track, int offset) throws IOException, QTException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		Out tkhd = new Out();
		tkhd.writeInt(0xF);
		tkhd.writeInt(0);
		tkhd.writeInt(0);
		tkhd.writeInt(track.id);
		tkhd.writeInt(0);
		tkhd.writeInt(track.duration);
		tkhd.write(new byte[12]);
		tkhd.writeShort(0);
		tkhd.writeShort(0);
		matrix(tkhd);
		tkhd.writeInt((int) (track.width * 65536));
		tkhd.writeInt((int) (track.height * 65536));
		bytes.write(atom(TKHD, tkhd.bytes()));
		if (!track.references.isEmpty()) {
			ByteArrayOutputStream tref = new ByteArrayOutputStream();
			for (Map.Entry<Integer, List<Track>> entry : track.references.entrySet()) {
				Out ids = new Out();
				for (Track t : entry.getValue()) {
					ids.writeInt(t.id);
				}
				tref.write(atom(entry.getKey(), ids.bytes()));
			}
			bytes.write(atom(TREF, tref.toByteArray()));
		}
		Media media = track.media;
		if (media != null) {
			bytes.write(atom(MDIA, mdia(media, offset)));
		}
		return atom(TRAK, bytes.toByteArray());
	}

	private static byte[] mdia(Media media, int offset) throws IOException, QTException {
		int count = media.getSampleCount();
		Out mdhd = new Out();
		mdhd.writeInt(0);
		mdhd.writeInt(0);
		mdhd.writeInt(0);
		mdhd.writeInt(media.getTimeScale());
		mdhd.writeInt(media.getDuration());
		mdhd.writeInt(0);
		Out hdlr = new Out();
		hdlr.writeInt(0);
		hdlr.writeInt(MHLR);
		hdlr.writeInt(media.getType());
		hdlr.write(new byte[13]);
		Out stsd = new Out();
		stsd.writeInt(0);
		stsd.writeInt(1);
		stsd.write(media.getDescriptionBytes());
		Out stts = new Out();
		stts.writeInt(0);
		stts.writeInt(count);
		Out stsz = new Out();
		stsz.writeInt(0);
		stsz.writeInt(0);
		stsz.writeInt(count);
		for (int i = 0; i < count; i++) {
			stts.writeInt(1);
			stts.writeInt(media.getSampleDuration(i));
			stsz.writeInt(media.getSampleData(i).length);
		}
		Out stsc = new Out();
		stsc.writeInt(0);
		stsc.writeInt(1);
		stsc.writeInt(1);
		stsc.writeInt(count);
		stsc.writeInt(1);
		Out stco = new Out();
		stco.writeInt(0);
		stco.writeInt(1);
		stco.writeInt(offset);
		ByteArrayOutputStream stbl = new ByteArrayOutputStream();
		stbl.write(atom(STSD, stsd.bytes()));
		stbl.write(atom(STTS, stts.bytes()));
		stbl.write(atom(STSC, stsc.bytes()));
		stbl.write(atom(STSZ, stsz.bytes()));
		stbl.write(atom(STCO, stco.bytes()));
		ByteArrayOutputStream mdia = new ByteArrayOutputStream();
		mdia.write(atom(MDHD, mdhd.bytes()));
		mdia.write(atom(HDLR, hdlr.bytes()));
		mdia.write(atom(MINF, atom(STBL, stbl.toByteArray())));
		return mdia.toByteArray();
	}

	/** A stream of big-endian values into bytes. */
	static class Out extends DataOutputStream {
		Out() {
			super(new ByteArrayOutputStream());
		}

		byte[] bytes() throws IOException {
			flush();
			return ((ByteArrayOutputStream) out).toByteArray();
		}
	}

	static Movie read(File file) throws QTException {
		try {
			ByteBuffer bytes = ByteBuffer.wrap(Files.readAllBytes(file.toPath()));
			int moov = find(bytes, 0, bytes.limit(), MOOV);
			if (moov < 0) {
				throw new QTException(-2048);
			}
			Movie movie = new Movie();
			List<int[]> refs = new java.util.ArrayList<int[]>();
			for (int at = moov + 8; at < moov + bytes.getInt(moov); at += bytes.getInt(at)) {
				if (bytes.getInt(at + 4) == TRAK) {
					readTrak(movie, bytes, at, refs);
				} else if (bytes.getInt(at + 4) == UDTA) {
					for (int item = at + 8; item < at + bytes.getInt(at); item += bytes.getInt(item)) {
						movie.userData.addItem(bytes.getInt(item + 4), 0, copy(bytes, item + 8, bytes.getInt(item) - 8));
					}
				}
			}
			for (int[] ref : refs) {
				movie.getTrack(ref[0]).addReference(movie.getTrack(ref[2]), ref[1]);
			}
			return movie;
		} catch (IOException e) {
			throw new QTException(e.toString());
		} catch (RuntimeException e) {
			throw new QTException(-2048);
		}
	}

	/** Reads a trak atom; its references go into refs as {track, type, referenced track}. */
	private static void readTrak(Movie movie, ByteBuffer b, int trak, List<int[]> refs) throws QTException {
		int end = trak + b.getInt(trak);
		int tkhd = find(b, trak + 8, end, TKHD) + 8;
		Track track = movie.addTrack(b.getInt(tkhd + 76) / 65536f, b.getInt(tkhd + 80) / 65536f, 0);
		track.duration = b.getInt(tkhd + 20);
		int tref = find(b, trak + 8, end, TREF);
		for (int at = tref + 8; tref >= 0 && at < tref + b.getInt(tref); at += b.getInt(at)) {
			for (int id = at + 8; id < at + b.getInt(at); id += 4) {
				refs.add(new int[] {track.id, b.getInt(at + 4), b.getInt(id)});
			}
		}
		int mdia = find(b, trak + 8, end, MDIA);
		if (mdia < 0) {
			return;
		}
		int mdiaEnd = mdia + b.getInt(mdia);
		int scale = b.getInt(find(b, mdia + 8, mdiaEnd, MDHD) + 20);
		Media media = Media.newFromType(b.getInt(find(b, mdia + 8, mdiaEnd, HDLR) + 16), track, scale, null);
		int minf = find(b, mdia + 8, mdiaEnd, MINF);
		int stbl = find(b, minf + 8, minf + b.getInt(minf), STBL);
		int stblEnd = stbl + b.getInt(stbl);
		int stsd = find(b, stbl + 8, stblEnd, STSD) + 16;
		byte[] description = copy(b, stsd, b.getInt(stsd));
		int stts = find(b, stbl + 8, stblEnd, STTS) + 16;
		int stsc = find(b, stbl + 8, stblEnd, STSC) + 16;
		int stsz = find(b, stbl + 8, stblEnd, STSZ) + 12;
		int stco = find(b, stbl + 8, stblEnd, STCO) + 16;
		int count = b.getInt(stsz + 4);
		int chunks = b.getInt(stco - 4);
		int sample = 0, timeEntry = 0, timeLeft = b.getInt(stts), entry = 0;
		for (int chunk = 1; chunk <= chunks && sample < count; chunk++) {
			if (entry + 1 < b.getInt(stsc - 4) && b.getInt(stsc + 12 * (entry + 1)) == chunk) {
				entry++;
			}
			int offset = b.getInt(stco + 4 * (chunk - 1));
			for (int i = 0; i < b.getInt(stsc + 12 * entry + 4) && sample < count; i++, sample++) {
				int size = b.getInt(stsz) != 0 ? b.getInt(stsz) : b.getInt(stsz + 8 + 4 * sample);
				if (timeLeft == 0) {
					timeLeft = b.getInt(stts + 8 * ++timeEntry);
				}
				timeLeft--;
				media.addSample(copy(b, offset, size), b.getInt(stts + 8 * timeEntry + 4), description);
				offset += size;
			}
		}
	}

	/** The position of the first atom of the type between start and end, -1 for none. */
	private static int find(ByteBuffer b, int start, int end, int type) {
		for (int at = start; at + 8 <= end; at += b.getInt(at)) {
			if (b.getInt(at + 4) == type) {
				return at;
			}
			if (b.getInt(at) < 8) {
				break;
			}
		}
		return -1;
	}

	private static byte[] copy(ByteBuffer b, int offset, int length) {
		byte[] bytes = new byte[length];
		System.arraycopy(b.array(), offset, bytes, 0, length);
		return bytes;
	}

	static byte[] atom(int type, byte[] contents) {
		ByteBuffer buffer = ByteBuffer.allocate(8 + contents.length);
		buffer.putInt(8 + contents.length).putInt(type).put(contents);
		return buffer.array();
	}
}
