/*
 * Saves each delivered frame image to a file named from its frame index, printing the name, width
 * and height first.
 */
package app.media;

import com.sun.jimi.core.Jimi;
import com.sun.jimi.core.JimiException;

import java.awt.Image;

import javax.swing.JPanel;

class ImageSaver implements ImageListener {
    public void imageReady(final FrameEvent fe) {
        final Image img = fe.getImage();
        // The event source must be a JPanel, which then serves as the ImageObserver for the size
        // queries.
        final JPanel panel = (JPanel) fe.getSource();
        try {
            String imgName = "" + fe.getIndex();
            System.out.println("" + imgName + "");
            System.out.println("" + img.getWidth(panel));
            System.out.println("" + img.getHeight(panel));
            // Keeps at most the last five characters: index 1234567 gives "34567", while index 42
            // stays "42".
            imgName = imgName.substring(Math.max(0, imgName.length() - 5));
            Jimi.putImage(img, "" + imgName + "");
        } catch (final JimiException e) {
            e.printStackTrace();
        }
    }
}
