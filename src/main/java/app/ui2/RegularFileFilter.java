/*
 * Filename filter that accepts an entry only when the parent plus the name is a regular file.
 */
package app.ui2;

import java.io.File;
import java.io.FilenameFilter;

/**
 * 接受的文件对象是文件通过正常的过滤
 */
class RegularFileFilter implements FilenameFilter{
  public boolean accept(File f, String s){
    return new File(f,s).isFile();
  }
}
