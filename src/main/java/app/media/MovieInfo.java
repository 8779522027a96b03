package app.media;

/**
 * The choice of frames of a movie: the selection's length and start in seconds, and the frame count.
 */
public interface MovieInfo {
    double getSelection();

    double getStart();

    int getLength();
}
