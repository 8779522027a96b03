// Stand-in for JBuilder's com.borland.jbcl.layout.XYLayout, which no registry serves: places each
// child at its own bounds, as the absolute positions of a design tool.
package com.borland.jbcl.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager;
import java.awt.Rectangle;

public class XYLayout implements LayoutManager {
	public void addLayoutComponent(String name, Component comp) {
	}

	public void removeLayoutComponent(Component comp) {
	}

	public Dimension preferredLayoutSize(Container target) {
		Rectangle all = new Rectangle();
		for (int i = 0; i < target.getComponentCount(); i++) {
			all = all.union(target.getComponent(i).getBounds());
		}
		return new Dimension(all.x + all.width, all.y + all.height);
	}

	public Dimension minimumLayoutSize(Container target) {
		return preferredLayoutSize(target);
	}

	public void layoutContainer(Container target) {
	}
}
