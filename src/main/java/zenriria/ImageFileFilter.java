package zenriria;

import java.io.File;
import java.io.FilenameFilter;

import javax.imageio.ImageIO;

// Accepts the files of an image type that can be read
class ImageFileFilter implements FilenameFilter {
    public boolean accept(File dir, String name) {
        int dot = name.lastIndexOf('.');
        return dot >= 0 && ImageIO.getImageReadersBySuffix(name.substring(dot + 1).toLowerCase()).hasNext()
                && new File(dir, name).isFile();
    }
}
