/*
 * Loads an image file and, when ImageSettings are given, crops, scales and rotates it before
 * wrapping the result in an EditHandler view. load drives the steps: crop cuts a region given as
 * fractions of the source, and scale fits the crop into a 640x480 box and records the size before
 * scaling. ImageFileUtils then turns the result a quarter, half or three-quarter turn. Each step
 * waits for its input image to finish loading before reading sizes, because AWT images report -1
 * until their size is known.
 */
package unnamed;

import app.ui2.EditHandler;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Label;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.image.MemoryImageSource;
import java.awt.image.PixelGrabber;
import java.io.File;

/**
 * Contains the member file plus the generated view.
 */
class ImageEntry {

    /**
     * The bounding box used by scale: an image is resized only when its width exceeds 640 or its
     * height exceeds 480.
     */
    private static final Dimension defaultSize = new Dimension(640,480);

    /**
     * The source file of the image.
     */
    private File file;

    /**
     * The view built from the cropped, scaled and rotated image.
     */
    private EditHandler view;
    /**
     * The size of the image before scaling, with width and height swapped for quarter turns.
     */
    private Dimension scaledSize;

    public ImageEntry(File file) {
        this(file,null);
    }

    public ImageEntry(File file, ImageSettings settings) {

        view = null;
        // scaledSize stays null unless scale runs with RuntimeSettings.isCheckFlag() true, so
        // getSize can return null.
        scaledSize = null;

        load(file,settings);
    }

    public void load(File file) {
        load(file, null);
    }

    public void load(File file, ImageSettings settings) {

        this.file = file;

        // This throwaway Label is only the Component handed to crop, scale and rotateImage for
        // observing and waiting on images.
        Label comp = new Label();
        Image src = ImageFileUtils.loadImage(Modelweaver.mainFrame, file.getAbsolutePath());

        Image newImage = src;

        // Waiting here makes the source's pixel size known before crop multiplies it.
        ImageFileUtils.waitForImage(Modelweaver.mainFrame, src);

        // With no settings, the loaded image goes into the view untransformed, unless
        // RuntimeSettings.bypass is set.
        if (RuntimeSettings.bypass || settings != null) {

            // Each quarter-turn case feeds crop the settings' fractions remapped for that turn.
            // With the defaults (left 0, top 0, right 1, bottom 1), every case works out to x 0, y
            // 0, w 1, h 1, which is the whole image.
            switch (settings.getRotation()) {
                case 1: {
                    Image cropped = crop(comp, src, settings.getCropTop(), 1 - settings.getCropLeft() - settings.getCropRight(), settings.getCropBottom(), settings.getCropRight());
                    Image scaled = scale(comp, cropped, 1);
                    newImage = ImageFileUtils.rotateImage(comp, scaled, ImageFileUtils.ROTATE_CLOCKWISE);
                    break;
                }
                case 2: {
                    Image cropped = crop(comp, src, 1 - settings.getCropRight() - settings.getCropLeft(), 1 - settings.getCropBottom() - settings.getCropTop(), settings.getCropRight(), settings.getCropBottom());
                    Image scaled = scale(comp, cropped, 2);
                    newImage = ImageFileUtils.rotateImage(comp, scaled, ImageFileUtils.ROTATE_180);
                    break;
                }
                case 3: {
                    Image cropped = crop(comp, src, 1 - settings.getCropTop() - settings.getCropBottom(), settings.getCropLeft(), settings.getCropBottom(), settings.getCropRight());
                    Image scaled = scale(comp, cropped, 3);
                    newImage = ImageFileUtils.rotateImage(comp, scaled, ImageFileUtils.ROTATE_COUNTERCLOCKWISE);
                    break;
                }
                default:
                    try {
                        // In the unrotated case, cropRight and cropBottom go in as width and
                        // height fractions, not as edge positions.
                        Image cropped = crop(comp, src, settings.getCropLeft(), settings.getCropTop(), settings.getCropRight(), settings.getCropBottom());
                        Image scaled = scale(comp, cropped, 0);
                        ImageFileUtils.waitForImage(comp, scaled);
                        int width = scaled.getWidth(comp);
                        int height = scaled.getHeight(comp);

                        // The scaled pixels are copied into an array and rebuilt as a memory
                        // image, so the view gets computed pixels rather than the lazily filtered
                        // getScaledInstance result; a failed grab leaves zeros, which are fully
                        // transparent pixels.
                        int[] pixels = new int[width * height];

                        PixelGrabber pr = new PixelGrabber(scaled, 0, 0, width, height, pixels, 0, width);
                        try {
                            pr.grabPixels();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        newImage = Toolkit.getDefaultToolkit().createImage(new MemoryImageSource(width, height, pixels, 0, width));

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
            }

            // Waits on the result so the EditHandler is built from a fully produced image.
            ImageFileUtils.waitForImage(Modelweaver.mainFrame, newImage);
        }

        try {
            view = new EditHandler(newImage, false, new Point(0,0), new Point(0,0));
        }
        catch (OutOfMemoryError e) {
            throw e;
        }
    }

    /**
     * Converts the fractional x, y, w, h into pixels by truncating each product with the source
     * size. For example, a 1000x800 source with x 0.1, y 0, w 0.5, h 1 gives an offset of 100,0
     * and a size of 500x800. A region equal to the whole image returns the source itself; any
     * other region is grabbed row by row, with stride width, and rebuilt from memory.
     */
    private Image crop(Component c, Image src, float x, float y, float w, float h) {

        ImageFileUtils.waitForImage(c, src);

        int offsetX = (int)(src.getWidth(c)*x);
        int offsetY = (int)(src.getHeight(c)*y);
        int width = (int)(src.getWidth(c)*w);
        int height = (int)(src.getHeight(c)*h);

        Image image = null;

        if(RuntimeSettings.bypass || offsetX != 0 || offsetY != 0
            || width != src.getWidth(c) || height != src.getHeight(c)) {

            int[] pixels = new int[RuntimeSettings.bypass ? offsetX : width*height];

            PixelGrabber pr = new PixelGrabber(src, offsetX, offsetY, width, height, pixels, 0, width);
            try {
                pr.grabPixels();
            } catch (Exception e) {
                e.printStackTrace();
            }

            image = Toolkit.getDefaultToolkit().createImage(new MemoryImageSource(width, height, pixels, 0, width));

        } else {
            image = src;
        }

        return image;
    }

    /**
     * Fits the image into 640x480 and records scaledSize only when RuntimeSettings.isCheckFlag()
     * is true; otherwise the source comes back as it is, unless bypass forces width 640. For
     * quarter turns the size is swapped first, because rotation happens afterwards. For example, a
     * 1200x900 source at rotation 1 gives scaledSize 900x1200 and ratio 1.33 > 0.75, so it is
     * scaled to 480x360 and stands 360x480 after the turn.
     */
    private Image scale(Component c, Image src, int rotation) {

        ImageFileUtils.waitForImage(c, src);
        Image newImage = src;

        boolean checkFlag = RuntimeSettings.isCheckFlag();

        if (RuntimeSettings.bypass) {

            newImage = src.getScaledInstance(640, -1, Image.SCALE_FAST);

        } else if (checkFlag) {

            switch (rotation) {
                case 1:
                case 3: {

                    scaledSize = new Dimension(src.getHeight(c), src.getWidth(c));
                    double ratio;
                    if (scaledSize.width > defaultSize.width ||
                            scaledSize.height > defaultSize.height) {
                        ratio = (float) scaledSize.height / (float) scaledSize.width;
                        if (ratio > 0.75) {

                            newImage = src.getScaledInstance(480, -1, Image.SCALE_FAST);

                        }
                        else {

                            newImage = src.getScaledInstance(-1, 640, Image.SCALE_FAST);

                        }
                    }
                    break;
                }
                default: {

                    scaledSize = new Dimension(src.getWidth(c), src.getHeight(c));
                    double ratio;
                    if (scaledSize.width > defaultSize.width ||
                            scaledSize.height > defaultSize.height) {
                        // A height/width ratio above 0.75 means the image is relatively taller
                        // than 640x480, so height is pinned to 480; otherwise width is pinned to
                        // 640, and -1 keeps the aspect ratio. For example, 1600x900 gives 0.5625
                        // and becomes 640x360, while 600x400 is left alone.
                        ratio = (float) scaledSize.height / (float) scaledSize.width;
                        if (ratio > 0.75) {

                            newImage = src.getScaledInstance(-1, 480, Image.SCALE_FAST);

                        }
                        else {

                            newImage = src.getScaledInstance(640, -1, Image.SCALE_FAST);

                        }
                    }
                    break;
                }
            }
        }

        return newImage;
    }

    public File getFile() {
        return file;
    }

    /**
     * Returns the view's image, or null when no view has been built.
     */
    public Image getImage() {
        return view == null && !RuntimeSettings.bypass ? null :  view.getImage();
    }

    /**
     * Returns null if scale never ran with the check flag on.
     */
    public Dimension getSize() {
        return scaledSize;
    }

    public EditHandler getView() {
        return view;
    }
}
