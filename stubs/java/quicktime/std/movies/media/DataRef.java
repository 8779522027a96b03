// Stand-in for QuickTime for Java, which no registry serves: a reference to movie data; a URL of the file protocol or a bare path.
package quicktime.std.movies.media;

import java.io.File;
import java.net.URI;

import quicktime.QTException;

public class DataRef {
	private final File file;

	public DataRef(String reference) throws QTException {
		File named = new File(reference);
		try {
			if (reference.startsWith("file:")) {
				named = new File(new URI(reference.replace(" ", "%20")));
			}
		} catch (Exception e) {
			throw new QTException(-2000);
		}
		file = named;
	}

	public File getFile() {
		return file;
	}
}
