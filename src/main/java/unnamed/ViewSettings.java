package unnamed;

/**
 * Container for view settings
 *
 */

public class ViewSettings
{
    /** Constant denoting a small size. */
    public static final int SMALL_SIZE = 12;

    /** Constant denoting a medium size. */
    public static final int MEDIUM_SIZE = 16;

    /** Constant denoting a large size. */
    public static final int LARGE_SIZE = 24;

    private static double zoom = 15.0;
    private static int quality = MEDIUM_SIZE;

    /**
     * Changes the zoom factor
     *
     * @param zoom New zoom factor
     */

    public static void setZoom(double zoom)
    {
        ViewSettings.zoom = zoom;
    }

    /**
     * Obtains the zoom level.
     *
     * <p> Default value is 15. </p>
     *
     * @return Zoom level
     */

    public static double getZoom()
    {
        return zoom;
    }

    /**
     * Sets Quality level
     *
     * @param quality Number that specifies quality
     */

    public static void setQuality(int quality)
    {
        ViewSettings.quality = quality;
    }

    /**
     * Returns Quality level
     *
     * <p> Default value is 16 (Medium). </p>
     *
     * @return int Number that specifies quality
     */

    public static int getQuality()
    {
        return quality;
    }

    private static int width;
    private static int height;

    /** Sets the width of a movie frame. */
    public static void setWidth(int width)
    {
        ViewSettings.width = width;
    }

    public static int getWidth()
    {
        return width;
    }

    /** Sets the height of a movie frame. */
    public static void setHeight(int height)
    {
        ViewSettings.height = height;
    }

    public static int getHeight()
    {
        return height;
    }
}
