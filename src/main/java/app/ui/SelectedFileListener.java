/*
 * Feeds chooser property changes to its ChooserAccessory. For events whose property name matches a
 * decoded constant, it stores the new value as the accessory's selected file and asks the
 * accessory to show it.
 */
package app.ui;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;

class SelectedFileListener
  implements PropertyChangeListener
{
  private final ChooserAccessory owner;
  
  SelectedFileListener(ChooserAccessory owner)
  {
    this.owner = owner;
  }
  
  // Undoes the XOR masking of an embedded string; the key repeats every five characters.
  private static String decrypt(String encoded)
  {
    if (encoded.isEmpty()) return encoded;
    char[] chars = encoded.toCharArray();
    int length = chars.length;
    int i = 0;
    do {
      int key;
      switch (i % 5) {
      case 0: 
        key = '\b';
        break;
      case 1: 
        key = 'd'; break;
      case 2: 
        key = 'R'; break;
      case 3: 
        key = 'g'; break;
      default: 
        key = 'v';
      }
      chars[i] = (char) (chars[i] ^ key);
      i++;
    } while (i < length);
    return new String(chars);
  }
  
  public void propertyChange(PropertyChangeEvent event)
  {
    String propertyName = event.getPropertyName();
    
    if (ResourceLookup.mode == 0) {
      // With mode 0, other property names return here, so unrelated chooser changes do not redraw
      // the preview.
      if (!propertyName.equals(decrypt(""))) {
        return;
      }
      // The cast throws ClassCastException if the matching property carries a non-File value. A
      // null new value is stored and passed to showFile as it is.
      owner.selectedFile = ((File)event.getNewValue());
    }
    owner.showFile(owner.selectedFile);
  }
}
