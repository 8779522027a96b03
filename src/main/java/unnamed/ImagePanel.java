package unnamed;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.JPanel;

public class ImagePanel extends JPanel {
   Image image;

   public ImagePanel() {
   }

   Image getImage() {
      return image;
   }

   void setImage(Image newImage) {
      image = newImage;
      if (image != null) {
         // Wait until the image is fully loaded so its size is known
         try {
            MediaTracker mediaTracker = new MediaTracker(this);
            mediaTracker.addImage(image, 0);
            mediaTracker.waitForAll();
         }
         catch (Exception e) {
         }
      }

      Container parent = getParent();
      if (parent == null) {
         return;
      }
      parent.repaint();
   }

   Point getImageOrigin() {
      Dimension curSize = getScaledSize();
      Rectangle panelBounds = getBounds();
      return new Point((panelBounds.width - curSize.width) / 2, (panelBounds.height - curSize.height) / 2);

   }

   public void paintComponent(Graphics g) {
      super.paintComponent(g);
      Point ptOrigin = getImageOrigin();
      Dimension size = getScaledSize();

      if (!RuntimeSettings.bypass) {
         if (image != null) {
            g.drawImage(image, ptOrigin.x, ptOrigin.y, size.width, size.height, this);
         }
         g.drawRect(ptOrigin.x, ptOrigin.y, size.width - 1, size.height - 1);
      }
   }

   // Image size plus border when it fits, otherwise scaled down keeping the aspect ratio
   private Dimension getScaledSize() {
      Dimension dimension;
      int w, h;
      if (image == null) {
         return new Dimension(50, 50);
      }
      w = image.getWidth(this);
      h = image.getHeight(this);
      if (w <= getWidth() && h <= getHeight()) {
         return new Dimension(w + 1, h + 1);
      }

      dimension = new Dimension(0, 0);

      if (w * getHeight() > getWidth() * h) {
         dimension.width = getWidth();
         dimension.height = h * getWidth() / w;
         return dimension;
      }
      dimension.height = getHeight();
      dimension.width = w * getHeight() / h;
      return dimension;
   }

   public Dimension getPreferredSize() {
      return getScaledSize();
   }
}
