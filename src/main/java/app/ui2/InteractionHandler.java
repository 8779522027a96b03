package app.ui2;

import app.ui2.list.DescribedFilenameFilter;

import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

/**
 * Told of the keys and clicks on a file view and of the file filter chosen in it.
 */
public interface InteractionHandler {
  void handleKeyPressed(KeyEvent e);

  void handleMouseClicked(MouseEvent e);

  void filterSelected(DescribedFilenameFilter filter);
}
