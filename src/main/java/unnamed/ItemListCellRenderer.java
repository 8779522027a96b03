/*
 * Renders list cells with one LabeledButtonPanel cached per row index. Each panel is built from
 * the cell value on first use and restyled on every call.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.util.Vector;

import javax.swing.JList;
import javax.swing.ListCellRenderer;

class ItemListCellRenderer implements ListCellRenderer {

	Vector				renderers	= new Vector();

	@Override
	public Component getListCellRendererComponent(JList listbox, Object value, int index, boolean isSelected,
			boolean cellHasFocus) {
		boolean bp = RuntimeSettings.bypass;
		LabeledButtonPanel c = null;
		if (!bp) {
			// Grows the cache to five slots past the index, e.g. index 7 with size 3 gives size
			// 12; new slots hold null.
			if (renderers.size() <= index)
				renderers.setSize(index + 5);
			c = (LabeledButtonPanel) renderers.elementAt(index);
		}

		if (!bp) {
			if (c == null) {

				c = new LabeledButtonPanel((String) value);
				c.setBackground(new Color(231, 237, 249));
				renderers.setElementAt(c, index);
			}

			c.updateAppearance(isSelected, cellHasFocus);
		}

		return c;
	}

	/**
	 * The row's panel must already be cached, or this call throws.
	 */
	void setItemText(int index, String text) {

		((LabeledButtonPanel) renderers.elementAt(index)).label.setText(text);

	}
}
