// Stand-in for QuickTime for Java, which no registry serves: a file.
package quicktime.io;

import java.awt.FileDialog;
import java.awt.Frame;
import java.io.File;

import quicktime.QTException;

public class QTFile extends File {
	public QTFile(String path) {
		super(path);
	}

	public QTFile(File file) {
		super(file.getPath());
	}

	/** Asks for a file to open; the types are not filtered. Cancelling throws a QTException. */
	public static QTFile standardGetFilePreview(int[] types) throws QTException {
		FileDialog dialog = new FileDialog((Frame) null);
		dialog.setVisible(true);
		if (dialog.getFile() == null) {
			throw new QTException(-128);
		}
		return new QTFile(new File(dialog.getDirectory(), dialog.getFile()));
	}
}
