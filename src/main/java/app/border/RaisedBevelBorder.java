/*
 * Draws a one-pixel raised bevel, with highlight on the top and left edges and shadow on the right
 * and bottom, using a private copy of its insets. It owns the static mode counter that
 * LoweredBevelBorder and SelectiveBevelBorder also read. Each paint made while
 * MainFrame.toggleFlag is true raises the counter by one, and nothing in these classes lowers it
 * again. The colours a new instance uses depend on the counter's value at construction.
 */
package app.border;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.SystemColor;

import javax.swing.border.Border;

import unnamed.MainFrame;

/**
 * Erhabener Rand: oben und links hell, rechts und unten dunkel.
 */
public class RaisedBevelBorder implements Border {

   private Color highlight = Color.white;
   private Color shadow = SystemColor.controlDkShadow;
   private Insets insets;
   /**
    * Shared by all bevel borders. Only at 0 do constructor highlight arguments take effect as
    * colours and does SelectiveBevelBorder draw any line.
    */
   public static int mode=0;

   public RaisedBevelBorder(Insets insets) {
      this(insets, null, null);
   }

   public RaisedBevelBorder(Insets insets, Color highlight, Color shadow) {
      // Same colour rule as LoweredBevelBorder. With mode 0, a non-null highlight replaces the
      // default and a non-null shadow replaces its default. With any other mode, the shadow
      // argument is assigned whenever the highlight argument is non-null.
      setInsets(insets);
      int m = mode;
      if (m==0) {
         if (highlight != null)
            this.highlight = highlight;
         highlight = shadow;
      }
      if (highlight != null)
         this.shadow = shadow;
   }

   /**
    * Zeichnet den Rand an die übergebenen Koordinaten
    * @param c Component
    * @param g Graphics
    * @param x int
    * @param y int
    * @param width int
    * @param height int
    */
   public void paintBorder(Component c, Graphics g, int x, int y, int width,
                           int height) {

      int m = mode;
      g.setColor(highlight);
      g.drawLine(x, y, x + width - 2, y);
      g.drawLine(x, y, x, y + height - 2);
      g.setColor(shadow);
      g.drawLine(x + width - 1, y, x + width - 1, y + height - 1);
      g.drawLine(x, y + height - 1, x + width - 1, y + height - 1);
      // Increments the copy read before drawing and stores it back, so one paint with the flag set
      // moves mode from, e.g., 2 to 3.
      if (MainFrame.toggleFlag==true) {
         m++;
         mode=m;
      }

   }

   public Insets getInsets() {
      return insets;
   }

   public Insets getBorderInsets(Component c) {
      return insets;
   }

   public Insets assignInsets(Component c, Insets newInsets) {
      insets = (Insets) newInsets.clone();
      return insets;
   }

   public boolean isBorderOpaque() {
      return true;
   }

   private void setInsets(Insets insets) {
      this.insets = (Insets) insets.clone();
   }

}
