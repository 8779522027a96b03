/*
 * Sizes a container from the union of its visible components' bounds, plus the container's right
 * and bottom insets and the stored right and bottom padding. Both size methods compute the same
 * value. Adding, removing and laying out components do nothing here, so component bounds must be
 * set elsewhere. A ResourceLookup.flowMode of 0 selects the measuring path.
 */
package app.ui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Rectangle;

/**
 * Non Functional.  
 * A layout which places components in a container.  The container is
 * sized to the smallest size required to completely fit all placed
 * components and also honor the specified padding around the maximum
 * extent of the components' bounds.
 *
 */
public class PaddedLayout implements LayoutManager {

   // Passed in padding
   private Insets padding;


   // Constructors

   public PaddedLayout() {
      this(0,0,0,0);
   }

   public PaddedLayout(int top, int left, int bottom, int right){
      this(new Insets(top,left,bottom,right));
   }

   public PaddedLayout(Insets padding){
      // Cloned so that later changes to the caller's Insets object do not alter this layout.
      this.padding = (Insets)padding.clone();
   }

   // Layout methods.

   public void addLayoutComponent(String name, Component comp) {
      return;
   }

   public void removeLayoutComponent(Component comp) {
      return;
   }

   public void layoutContainer(Container parent) {
      return;
   }

   public Dimension preferredLayoutSize(Container parent) {
      int mode = ResourceLookup.flowMode;
      Insets insets = parent.getInsets();
      Dimension dim = new Dimension(0,0);
      int ncomponents = parent.getComponentCount();
      // The starting rectangle sits at the origin, so the union always reaches back to (0,0). Its
      // width and height are therefore the furthest right and bottom edges of the components.
      Rectangle union = new Rectangle(0,0);
      for (int i = 0; i < ncomponents; i++) {
         Component comp = parent.getComponent(i);
         // With a nonzero mode, a 0x0 size is returned as soon as the container has any component.
         if (mode != 0)
            return dim;
          if (mode == 0) {
              if (comp.isVisible())
                  union = union.union(comp.getBounds());
          }
          if (mode != 0)
              break;
      }
      // For example, visible components at (10,10,50,20) and (70,40,30,10) give a union of 100x50.
      // With an inset right of 2 and a padding right of 5, the width is 107. Left and top padding
      // are never added.
      dim.width = dim.width + union.width + insets.right + padding.right;
      dim.height = dim.height + union.height + insets.bottom + padding.bottom;
      return dim;
   }

   /**
    * Computes the same size as preferredLayoutSize, so the minimum and preferred sizes always
    * match.
    */
   public Dimension minimumLayoutSize(Container parent) {
      int mode = ResourceLookup.flowMode;
      Insets insets = parent.getInsets();
      Dimension dim = new Dimension(0,0);
      int ncomponents = parent.getComponentCount();
      Rectangle union = new Rectangle(0,0);
      for (int i = 0; i < ncomponents; i++) {
         Component comp = parent.getComponent(i);
         if (mode != 0)
            return dim;
         if (mode == 0) {
             if (comp.isVisible())
                 union = union.union(comp.getBounds());
         }
         if (mode != 0)
             break;
      }
      dim.width = dim.width + union.width + insets.right + padding.right;
      dim.height = dim.height + union.height + insets.bottom + padding.bottom;
      return dim;
   }

}
