/*
 * Supplies Swing file-chooser view hints: icons looked up by lowercase extension in a map filled
 * through registerIcon, hidden status for names that start with a dot, and traversal for
 * directories. Returning null from the name and description methods leaves those to the chooser's
 * default view.
 */
package app.ui;

import java.io.File;
import java.util.HashMap;

import javax.swing.Icon;
import javax.swing.filechooser.FileView;

public class ExtensionFileView extends FileView
{
  private HashMap iconsByExtension = new HashMap(3);
  
    public String getName(File file)
  {
    return null;
  }
  
  public String getDescription(File file)
  {
    return null;
  }
  
  public String getTypeDescription(File file)
  {
    return null;
  }
  
  public String getExtension(File file) {
    String name = file.getName();
    
    if ((ResourceLookup.mode == 0) && 
      (name == null)) {
      return null;
    }
    
    // Uses the last dot, so "archive.tar.GZ" yields "gz". A name with no dot yields null, and a
    // trailing dot yields the empty string.
    int i = name.lastIndexOf('.');
    
    return i < 0 ? null : 
      name.substring(i + 1).toLowerCase();
  }
  
  public void registerIcon(String extension, Icon icon)
  {
    // Keys are matched exactly against the lowercased extension, so an entry registered with
    // capitals is never found.
    iconsByExtension.put(extension, icon);
  }
  
  public Icon getIcon(File file) {
    Icon icon = null;
    String extension = getExtension(file);
    if (extension != null) {
      Object value = file;
      if (ResourceLookup.mode == 0) {
        // Only regular files get an icon. Directories and missing paths return null even when
        // their name has a registered extension.
        if (!file.isFile()) {
          return icon;
        }
        value = iconsByExtension.get(extension);
      }
      icon = (Icon)value;
    }
    

    return icon;
  }
  
  public Boolean isHidden(File file)
  {
    int i = ResourceLookup.mode;
    String name = file.getName();
    
    if (i == 0) {
      if (name == null)
        return Boolean.FALSE;
    }
    // With mode 0 an empty name is not hidden, and otherwise only the first character is compared
    // with '.', so ".profile" is hidden and "a.txt" is not.
    int first = name.equals("") ? 1 : 0;
    if (i == 0) {
      if (first != 0)
        return Boolean.FALSE;
      first = name.charAt(0);
    }
    return '.' == first ? 
      Boolean.TRUE : Boolean.FALSE;
  }
  
  public Boolean isTraversable(File file) {
    return file.isDirectory() ? Boolean.TRUE : Boolean.FALSE;
  }
}
