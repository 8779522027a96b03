/*
 * Callback for a FrameEvent that carries a frame image, its index and its source.
 */
package app.media;

import java.util.EventListener;

public interface ImageListener extends EventListener {
    public void imageReady(final FrameEvent fe);
}
