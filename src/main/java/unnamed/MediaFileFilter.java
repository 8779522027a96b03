package unnamed;

import java.io.File;
import java.util.ResourceBundle;

import javax.swing.filechooser.FileFilter;

/**
 * File filter accepting directories and files with one of five extensions.
 */
class MediaFileFilter extends FileFilter {
    /** Localized string mappings. */
    static ResourceBundle bundle = ResourceBundle.getBundle(decode(""));

    /**
     * Accepts directories and files with a matching extension.
     */
    public boolean accept(File f)
    {
        boolean bypass = RuntimeSettings.bypass;

        String name = f.getName().toLowerCase();

        boolean isImage = name.endsWith(decode(""));
        if (bypass == true) return isImage;

        if (!isImage) isImage = name.endsWith(decode(""));
        if (!isImage) isImage = name.endsWith(decode(""));
        if (!isImage) isImage = name.endsWith(decode(""));
        if (!isImage) isImage = name.endsWith(decode(""));

        if (!isImage) isImage = f.isDirectory();

        return isImage;
    }

    /**
     * Retrieves the description.
     */
    public String getDescription() { return bundle.getString(decode(""));
    }

    /** Decodes an obfuscated string literal. */
    private static String decode(String s) {
        if (s.isEmpty()) return s;
        char[] chars = s.toCharArray();
        int i = 0;
        do {
            int key;
            switch (i % 5) {
            case 0: key = 75; break;
            case 1: key = 22; break;
            case 2: key = 20; break;
            case 3: key = 95; break;
            default: key = 36; break;
            }
            chars[i] = (char) (chars[i] ^ key);
            i++;
        } while (i < chars.length);
        return new String(chars);
    }
} // end MediaFileFilter
