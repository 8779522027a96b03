/*
 * Filename filter accepting only names that resolve to an existing directory under the parent.
 */
package app.ui2;

import java.io.File;
import java.io.FilenameFilter;

/**
 * 接收目录打开文件。过滤器。
 */
class DirectoryFilter implements FilenameFilter{
  public boolean accept(File f, String s){
    return new File(f,s).isDirectory();
  }
}
