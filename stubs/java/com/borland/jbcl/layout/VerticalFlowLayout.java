// Stand-in for JBuilder's com.borland.jbcl.layout.VerticalFlowLayout, which no registry serves:
// stacks the children top to bottom at their preferred heights; the horizontal fill stretches
// them to the width, the vertical fill lets the last one take the height that is left.
package com.borland.jbcl.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;

public class VerticalFlowLayout extends FlowLayout {
	public static final int TOP = 0;
	public static final int MIDDLE = 1;
	public static final int BOTTOM = 2;

	private boolean horizontalFill;
	private boolean verticalFill;

	public VerticalFlowLayout() {
		this(TOP, 5, 5, true, false);
	}

	public VerticalFlowLayout(int alignment) {
		this(alignment, 5, 5, true, false);
	}

	public VerticalFlowLayout(boolean horizontalFill, boolean verticalFill) {
		this(TOP, 5, 5, horizontalFill, verticalFill);
	}

	public VerticalFlowLayout(int alignment, int hgap, int vgap, boolean horizontalFill, boolean verticalFill) {
		super(alignment, hgap, vgap);
		this.horizontalFill = horizontalFill;
		this.verticalFill = verticalFill;
	}

	public void setHorizontalFill(boolean horizontalFill) {
		this.horizontalFill = horizontalFill;
	}

	public void setVerticalFill(boolean verticalFill) {
		this.verticalFill = verticalFill;
	}

	public Dimension preferredLayoutSize(Container target) {
		return size(target, true);
	}

	public Dimension minimumLayoutSize(Container target) {
		return size(target, false);
	}

	private Dimension size(Container target, boolean preferred) {
		synchronized (target.getTreeLock()) {
			Dimension size = new Dimension(0, 0);
			int visible = 0;
			for (int i = 0; i < target.getComponentCount(); i++) {
				Component c = target.getComponent(i);
				if (c.isVisible()) {
					Dimension d = preferred ? c.getPreferredSize() : c.getMinimumSize();
					size.width = Math.max(size.width, d.width);
					size.height += d.height;
					visible++;
				}
			}
			Insets insets = target.getInsets();
			size.width += insets.left + insets.right + 2 * getHgap();
			size.height += insets.top + insets.bottom + (visible + 1) * getVgap();
			return size;
		}
	}

	/**
	 * This stub stacks every visible child in a single column however tall it grows and never
	 * wraps into a further column, unlike JBuilder's VerticalFlowLayout, which starts a new column
	 * to the right when the container's height runs out.
	 */
	public void layoutContainer(Container target) {
		synchronized (target.getTreeLock()) {
			Insets insets = target.getInsets();
			int width = target.getWidth() - insets.left - insets.right - 2 * getHgap();
			int height = target.getHeight() - insets.top - insets.bottom;
			int used = preferredLayoutSize(target).height - insets.top - insets.bottom;
			int y = insets.top + getVgap();
			if (!verticalFill && getAlignment() == MIDDLE) {
				y += Math.max(0, (height - used) / 2);
			} else if (!verticalFill && getAlignment() == BOTTOM) {
				y += Math.max(0, height - used);
			}
			Component last = null;
			for (int i = 0; i < target.getComponentCount(); i++) {
				if (target.getComponent(i).isVisible()) {
					last = target.getComponent(i);
				}
			}
			for (int i = 0; i < target.getComponentCount(); i++) {
				Component c = target.getComponent(i);
				if (!c.isVisible()) {
					continue;
				}
				Dimension d = c.getPreferredSize();
				int w = horizontalFill ? width : Math.min(d.width, width);
				int h = d.height;
				if (verticalFill && c == last) {
					h = Math.max(h, insets.top + height - y - getVgap());
				}
				c.setBounds(insets.left + getHgap() + (width - w) / 2, y, w, h);
				y += h + getVgap();
			}
		}
	}
}
