/*
 * Holds one image's crop fractions and quarter-turn rotation, and also keeps a file array
 * delivered through FilesListener. Construction requires a non-null MainFrame host with
 * RuntimeSettings.bypass off; otherwise it throws. ImageEntry reads the values when it loads an
 * image. notifyHost hands the whole object to the host's onSettingsChanged.
 */
package unnamed;

import java.io.File;

/**
 * The settings for an image file. This contains the settings in float that can then be (or not)
 * used to generate the new image.
 */
public class ImageSettings implements FilesListener {

    private MainFrame host;

    private File[] files;

    private float cropLeft;
    private float cropTop;
    private float cropRight;
    private float cropBottom;
    private int rotation;

    public ImageSettings(MainFrame host) throws Exception {

        this.host = null;
        this.files = null;

        // The defaults describe the whole image: right and bottom act as extents, where 1 means
        // full width or height, as ImageEntry's unrotated crop passes them as width and height.
        cropLeft = 0f;
        cropTop = 0f;
        cropRight = 1f;
        cropBottom = 1f;
        rotation = 0;

        if (!RuntimeSettings.bypass && host != null) {

            this.host = host;
        }
        else {
            // Thrown with a decoded message when the host is null or bypass is set, so no instance
            // exists without a host.
            throw new Exception(decrypt(""));
        }
    }

    /**
     * Stores the array reference as given; each later call replaces it.
     */
    public void accept(File[] files) {
        this.files = files;
    }

    public File[] getFiles() {
        return files;
    }

    public void setCropLeft(float left) {
        this.cropLeft = left;
    }

    public float getCropLeft() {
        return cropLeft;
    }

    public void setCropTop(float top) {
        this.cropTop = top;
    }

    public float getCropTop() {
        return cropTop;
    }

    public void setCropRight(float right) {
        this.cropRight = right;
    }

    public float getCropRight() {
        return cropRight;
    }

    public void setCropBottom(float bottom) {
        this.cropBottom = bottom;
    }

    public float getCropBottom() {
        return cropBottom;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    /**
     * Normalizes rotation into 0..3 on every read and stores the result back, since the setter
     * accepts any int. Java's % keeps the sign, so -1 % 4 is -1 and adding 4 gives 3, while 5
     * becomes 1. The negative correction is skipped while RuntimeSettings.bypass is set.
     */
    public int getRotation() {
        this.rotation = this.rotation % 4;
        if (!RuntimeSettings.bypass && this.rotation < 0) {
            this.rotation += 4;
        }
        return this.rotation;
    }

    /**
     * Hands this object to the host set in the constructor.
     */
    public void notifyHost() {
        host.onSettingsChanged(this);
    }

    /**
     * Uses cyclic XOR decoding with this class's own five keys, chosen by index mod 5; empty input
     * is returned unchanged.
     */
    private static String decrypt(String s) {
        if (s.isEmpty()) return s;

        char[] in = s.toCharArray();
        int num = 0;

        do {
            int key;
            switch (num % 5) {

                case 0:
                    key = ')';
                    break;
                case 1:
                    key = 'L';
                    break;
                case 2:
                    key = 'z';
                    break;
                case 3:
                    key = '\177';
                    break;
                default:
                    key = 'a';
                    break;

            }

            in[num] = (char) (in[num] ^ key);
            num++;
        } while (num < in.length);

        return new String(in);

    }
}
