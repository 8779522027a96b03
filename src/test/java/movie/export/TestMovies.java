package movie.export;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import quicktime.io.QTFile;
import quicktime.std.movies.Movie;

/** Image files and a plain movie of them, made through the program's movie builder. */
public class TestMovies {

	public static QTFile[] jpegs(File dir, int count) throws Exception {
		QTFile[] files = new QTFile[count];
		for (int i = 0; i < count; i++) {
			BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
			Graphics g = image.getGraphics();
			g.setColor(Color.getHSBColor(i / (float) count, 0.8f, 0.9f));
			g.fillRect(0, 0, 64, 48);
			files[i] = new QTFile(new File(dir, i + ".jpg"));
			ImageIO.write(image, "jpeg", files[i]);
		}
		return files;
	}

	/** A movie of count frames, 10 a second. */
	public static File plainMovie(File dir, int count) throws Exception {
		File file = new File(dir, "plain.mov");
		Movie movie = QtUtil.openMovieFile(file.getPath());
		MovieBuilder.appendImagesToMovie(movie, jpegs(dir, count));
		QtUtil.addMovieResource(movie, file.getPath());
		return file;
	}
}
