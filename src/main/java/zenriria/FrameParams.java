package zenriria;

/**
 * The parameters of a capture: the scale (the length in seconds) and the number of pages (frames).
 */
public interface FrameParams {
    double getScale();

    void setScale(double scale);

    int getPageCount();

    void setPageCount(int pageCount);
}
