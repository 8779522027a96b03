/*
 * Preview accessory for a JFileChooser. Construction sets the preferred size and registers a
 * SelectedFileListener on the chooser, which stores the new file from matching property-change
 * events into selectedFile and asks this canvas to show it.
 */
package app.ui;

import app.ui2.ImageCanvas;

import java.awt.Dimension;
import java.io.File;

import javax.swing.JFileChooser;

public class ChooserAccessory extends ImageCanvas
{
  File selectedFile = null;
  JFileChooser chooser = null;
  
  public ChooserAccessory(JFileChooser chooser)
  {
    // Defaults to a 160 by 110 preferred size.
    this(chooser, 160, 110);
  }
  
  public ChooserAccessory(JFileChooser chooser, Dimension size) {
    this(chooser, size.width, size.height);
  }
  
  public ChooserAccessory(JFileChooser chooser, int width, int height) {
    this.chooser = chooser;
    setPreferredSize(new Dimension(width, height));
    
    // A failure to register the listener is printed and swallowed, so the accessory is still built
    // but does not follow selections.
    try
    {
      listenToChooser();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }
  
  void listenToChooser() throws Exception {
    SelectedFileListener listener = new SelectedFileListener(this);
    chooser.addPropertyChangeListener(listener);
  }
}
