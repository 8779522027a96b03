/*
 * Image filter that keeps each pixel's red, green and blue and replaces its alpha with one fixed
 * value. Pixels that are fully transparent stay fully transparent.
 */
package app.ui2;

import java.awt.image.ColorModel;
import java.awt.image.DirectColorModel;
import java.awt.image.RGBImageFilter;

class AlphaImageFilter extends RGBImageFilter {
    private int alpha;

    public AlphaImageFilter(Settings settings) {
        this(settings, 0);
    }

    public AlphaImageFilter(Settings settings, int alpha) {
        // Lets RGBImageFilter filter an IndexColorModel's colour table instead of every pixel.
        // Since filterRGB ignores x and y, the result is the same either way.
        canFilterIndexColorModel = true;
        // Alpha must lie in 0..255 so it fits the top byte. The one-argument constructor passes 0,
        // which makes every non-transparent pixel fully transparent.
        if (alpha < 0 || alpha > 255)
            throw new IllegalArgumentException(decodeLabel(""));
        this.alpha = alpha;
    }

    public int filterRGB(int x, int y, int rgb) {
        DirectColorModel defModel = (DirectColorModel) ColorModel.getRGBdefault();
        int alpha = defModel.getAlpha(rgb);
        int red   = defModel.getRed(rgb);
        int green = defModel.getGreen(rgb);
        int blue  = defModel.getBlue(rgb);
        // Example: with alpha 200, 0x80FF0000 becomes 0xC8FF0000, while 0x00FF0000 keeps alpha 0.
        alpha = ((alpha == 0) ? 0 : this.alpha);
        return (alpha << 24) | (red << 16) | (green << 8) | blue;
    }

    // Decodes a coded String
    private static String decodeLabel(String coded) {
        if (coded.isEmpty()) return coded;
        char[] charArray = coded.toCharArray();
        int i = 0;
        while (true) {
            int enc = charArray[i];
            switch (i % 5) {
                case 0:
                    enc ^= 87;
                    break;
                case 1:
                    enc ^= 122;
                    break;
                case 2:
                    enc ^= 105;
                    break;
                case 3:
                    enc ^= 20;
                    break;
                default:
                    enc ^= 107;
            }
            charArray[i] = (char) enc;
            i++;
            if (i >= charArray.length)
                return new String(charArray);
        }
    }
}
