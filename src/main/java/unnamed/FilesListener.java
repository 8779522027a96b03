package unnamed;

import java.io.File;

/**
 * Receives a list of files.
 */
public interface FilesListener {

    void accept(File[] files);
}
