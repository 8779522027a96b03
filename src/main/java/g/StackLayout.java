/*
 * Gives every child of a container the same bounds, the whole area inside the container's insets,
 * so the children overlap. The preferred size is the per-axis maximum of the children's preferred
 * sizes plus the insets, and the minimum size is the same value. The maximum size is unbounded.
 * The layout keeps no state of its own, so the add, remove and invalidate calls do nothing.
 */
package g;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;

/**
 * Lays its children on top of one another, each filling the container; the container's preferred
 * size is the largest preferred size of the children.
 */
public class StackLayout implements LayoutManager2 {
	public void addLayoutComponent(Component comp, Object constraints) {
	}

	public void addLayoutComponent(String name, Component comp) {
	}

	public void removeLayoutComponent(Component comp) {
	}

	public Dimension preferredLayoutSize(Container parent) {
		Dimension size = new Dimension();
		for (int i = 0; i < parent.getComponentCount(); i++) {
			Dimension d = parent.getComponent(i).getPreferredSize();
			// Width and height are maximised separately: children of 100 by 20 and 40 by 60 give
			// 100 by 60, a size that no single child asks for.
			size.width = Math.max(size.width, d.width);
			size.height = Math.max(size.height, d.height);
		}
		Insets insets = parent.getInsets();
		size.width += insets.left + insets.right;
		size.height += insets.top + insets.bottom;
		return size;
	}

	public Dimension minimumLayoutSize(Container parent) {
		return preferredLayoutSize(parent);
	}

	public Dimension maximumLayoutSize(Container target) {
		return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
	}

	public float getLayoutAlignmentX(Container target) {
		return 0.5f;
	}

	public float getLayoutAlignmentY(Container target) {
		return 0.5f;
	}

	public void invalidateLayout(Container target) {
	}

	public void layoutContainer(Container parent) {
		Insets insets = parent.getInsets();
		for (int i = 0; i < parent.getComponentCount(); i++) {
			parent.getComponent(i).setBounds(insets.left, insets.top,
					parent.getWidth() - insets.left - insets.right, parent.getHeight() - insets.top - insets.bottom);
		}
	}
}
