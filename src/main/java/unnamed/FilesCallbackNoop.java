package unnamed;

import java.io.File;

/**
 * No-op callback implementation for receiving a set of files as an array.
 */

class FilesCallbackNoop implements FilesListener
{
    public void accept(File files[])
    {}
}
