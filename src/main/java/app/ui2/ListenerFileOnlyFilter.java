/*
 * Filename filter accepting only names that resolve to a regular file under the parent directory.
 */
package app.ui2;

import java.io.File;
import java.io.FilenameFilter;

class ListenerFileOnlyFilter implements FilenameFilter {

  ListenerFileOnlyFilter(InteractionHandler handler) {
  }

  public boolean accept(File file, String s){
    return (new File(file, s)).isFile();
  }
}
