// Stand-in for QuickTime for Java, which no registry serves: a movie file opened for writing.
package quicktime.io;

import quicktime.QTException;

public class OpenMovieFile {
	private final QTFile file;

	private OpenMovieFile(QTFile file) {
		this.file = file;
	}

	public static OpenMovieFile asWrite(QTFile file) throws QTException {
		if (file.isDirectory()) {
			throw new QTException(-43);
		}
		return new OpenMovieFile(file);
	}

	public QTFile getFile() {
		return file;
	}

	public void close() throws QTException {
	}
}
