// Stand-in for JBuilder's com.borland.jbcl.layout.BoxLayout2, which no registry serves: a layout
// with no arguments that lays the children out in a row.
package com.borland.jbcl.layout;

import java.awt.GridLayout;

public class BoxLayout2 extends GridLayout {
	public BoxLayout2() {
		super(1, 0);
	}
}
