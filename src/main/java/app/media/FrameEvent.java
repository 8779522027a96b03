package app.media;

import java.awt.Image;
import java.util.EventObject;

/**
 * Event carrying a grabbed frame image and its index
 */

public class FrameEvent extends EventObject {
    /**the frame image*/
    private Image image;

    /**the frame index*/
    private int index;

    /**
     * construction function
     * 
     * @param source
     *            the event source
     */
    public FrameEvent(Object source, Image image, int index) {
        super(source);
        this.image = image;
        this.index = index;
    }

    /**
     * get the frame image
     * 
     * @return the frame image
     */
    Image getImage() {
        return image;
    }

    /**
     * get the frame index
     * 
     * @return the frame index
     */

    int getIndex() {
        return index;
    }

}
