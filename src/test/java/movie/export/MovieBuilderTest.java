/*
 * Writes movies through MovieBuilder and QtUtil from three 64 by 48 JPEGs and reads them back with
 * QuickTime. One test checks the tracks, duration, frame size, user data and the atoms of the
 * referenced track; the other checks that a file that is not an image aborts joinMovies.
 */
package movie.export;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

import quicktime.QTRuntimeException;
import quicktime.io.OpenMovieFile;
import quicktime.io.QTFile;
import quicktime.qd.Pict;
import quicktime.std.movies.AtomContainer;
import quicktime.std.movies.Movie;
import quicktime.std.movies.Track;
import quicktime.std.movies.media.DataRef;

public class MovieBuilderTest {

	@Test
	public void theObjectMovieIsWrittenAndReadBack() throws Exception {
		File dir = Files.createTempDirectory("movie").toFile();
		QTFile out = new QTFile(new File(dir, "object.mov"));
		// The order matters: the movie is filled first and its resource is then written to the
		// file opened for writing, which is closed before the movie is read back.
		Movie movie = QtUtil.openMovieFile(out.getPath());
		MovieBuilder.exportJpegWithReferences(movie, TestMovies.jpegs(dir, 3));
		OpenMovieFile file = OpenMovieFile.asWrite(out);
		movie.addResource(file, -1, out.getName());
		file.close();

		Movie read = Movie.fromDataRef(new DataRef(out.getPath()), 1);
		assertEquals(3, read.getTrackCount());
		// Three frames give a total duration of 180 in the movie's time units.
		assertEquals(180, read.getDuration());
		// Time 130 lies inside the 180-unit movie; its picture must keep the source size of 64 by
		// 48.
		Pict frame = read.getPict(130);
		assertEquals(64, frame.getImage().getWidth());
		assertEquals(48, frame.getImage().getHeight());
		// Exactly one user data item of this type is expected.
		assertEquals(1, read.getUserData().countType(0x63747970));

		Track vr = read.getQTVRTrack(1);
		assertNotNull(vr);
		Track object = vr.getReference(0x6f626a65, 1);
		// The first sample of the referenced track is parsed as an atom container and must hold
		// exactly one child atom of this type.
		AtomContainer info = AtomContainer.fromQTHandle(object.getMedia().getSample(0, 0, 1).data);
		assertEquals(1, info.countChildrenOfType(null, 0x6f626a69));
	}

	@Test
	public void anImageThatCannotBeReadFailsTheExport() throws Exception {
		File dir = Files.createTempDirectory("movie").toFile();
		QTFile[] images = TestMovies.jpegs(dir, 3);
		// Overwriting the second JPEG with text leaves a file that cannot be read as an image.
		Files.write(images[1].toPath(), "no image".getBytes());
		try {
			QtUtil.joinMovies(new File(dir, "object.mov"), images, new File(dir, "work.mov"));
			fail("the movie was written without the second frame");
		} catch (QTRuntimeException expected) {
		}
	}
}
