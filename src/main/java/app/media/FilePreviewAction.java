/*
 * On any action, shows QuickTime's standard open-file dialog with preview and loads the chosen
 * file's absolute path into the grabber. A QTException is printed and nothing is loaded.
 */
package app.media;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import quicktime.QTException;
import quicktime.io.QTFile;

class FilePreviewAction implements ActionListener {
    private final FrameGrabber target;

    FilePreviewAction(final FrameGrabber r) {
        target = r;
    }

    public void actionPerformed(final ActionEvent ae) {
        try {
            final String fileName = QTFile.standardGetFilePreview(new int[0]).getAbsolutePath();
            target.loadMovie(fileName);
        } catch (final QTException qte) {
            qte.printStackTrace();
        }
    }
}
