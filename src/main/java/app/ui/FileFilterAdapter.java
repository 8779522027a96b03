/*
 * Adapts a Swing chooser filter to the java.io.FileFilter interface, so it can be used where a
 * java.io.FileFilter is required.
 */
package app.ui;

import java.io.File;
import java.io.FileFilter;

class FileFilterAdapter implements FileFilter
{
  private final javax.swing.filechooser.FileFilter filter;
  
  FileFilterAdapter(javax.swing.filechooser.FileFilter filter) {
    this.filter = filter;
  }
  
  // Accepts what the wrapped filter accepts, except directories.
  public boolean accept(File file) {
    // With mode 0, a rejection returns false at once, and an accepted file passes only when it is
    // not a directory, because the final expression inverts isDirectory.
    int j = ResourceLookup.mode;boolean accepted = filter.accept(file);
    if (j == 0) {
      if (!accepted) {
        return false;
      }
      accepted = file.isDirectory(); }
    return j != 0 ? accepted : accepted ? false : true;
  }
}
