/*
 * Turns a panel into a drop target for dragged buttons and places a label named after each
 * button's action command on it. The constructor registers the handler through a new DropTarget on
 * the panel. On drop, the component is read from the transferable. The panel, cast to LayoutPanel,
 * is searched for a label with that command. An existing label is just moved to the drop point,
 * while a new one is configured, added and attached before being placed there.
 */
package unnamed;

import app.ui2.transfer.ComponentTransferable;

import java.awt.Component;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.io.IOException;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JPanel;

public class ButtonDropHandler implements DropTargetListener {

	static ResourceBundle bundle;

	static {
		bundle = ResourceBundle.getBundle(decodeString(""));
	}

	private JPanel panel;

	private DropTarget dropTarget;

	public ButtonDropHandler(JPanel panel) {
		super();
		this.panel = panel;

		// Constructing the DropTarget attaches this listener to the panel; the field only keeps a
		// reference to it.
		dropTarget = new DropTarget(panel, DnDConstants.ACTION_COPY_OR_MOVE, this);
	}

	@Override
	public void dragEnter(DropTargetDragEvent event) { event.acceptDrag(DnDConstants.ACTION_COPY_OR_MOVE); }

	@Override
	public void dragOver(DropTargetDragEvent event) {
	}

	@Override
	public void dropActionChanged(DropTargetDragEvent event) {
	}

	@Override
	public void dragExit(DropTargetEvent event) {
	}

	@Override
	public void drop(DropTargetDropEvent event) {
		boolean bp = RuntimeSettings.bypass;
		try {
			Transferable tr = event.getTransferable();
			if (!bp) {
				// Drops without the component flavor are rejected before acceptDrop, so
				// getTransferData is only reached for supported data.
				if (!tr.isDataFlavorSupported(ComponentTransferable.flavor)) {
					event.rejectDrop();
					return;
				}
				event.acceptDrop(DnDConstants.ACTION_COPY_OR_MOVE);
			}

			Component c = (Component) tr.getTransferData(ComponentTransferable.flavor);
			if (!bp && !(c instanceof JButton))
				return;
			JButton b = (JButton) c;

			boolean found = bp;
			ResizableLabel r;

			// The panel given to the constructor must be a LayoutPanel; otherwise the cast fails
			// and the generic catch reports the drop as unsuccessful.
			r = ((LayoutPanel) panel).findPanel(b.getActionCommand());
			// Reuse an existing label for this command, otherwise create a new one
			if (!bp && r != null) {
				found = true;
			} else if (!bp && b.getActionCommand().equals(decodeString(""))) {
				r = new ImageSlider();
			} else {
				r = new ResizableLabel();
			}

			// A new label stays unselectable while it is set up and added, and becomes selectable
			// only once it is on the panel.
			if (!found) {
				r.setSize(40, 40);
				r.setSelectable(false);
				r.setOpaque(false);
				r.setDraggable(false);
				r.setName(b.getActionCommand());

				r.setLabel(ProjectFiles.lookupDefault(b.getActionCommand()));

				panel.add(r);
				r.setSelectable(true);

				r.setToolTipText(b.getText());
				r.attachTo((LayoutPanel) panel);
			}

			r.setLocation(event.getLocation());
			r.requestFocus();
			event.dropComplete(true);

		} catch (IOException exception) {
			exception.printStackTrace();
			event.rejectDrop();
		} catch (UnsupportedFlavorException ufException) {
			ufException.printStackTrace();
			event.rejectDrop();
		} catch (Exception e) {
			e.printStackTrace();
			event.dropComplete(false);
		}
	}

	// Decodes a string by XOR-ing each character with a repeating five-value key
	private static String decodeString(String data) {
		char[] chars = data.toCharArray();
		for (int i = 0, sl = chars.length; i < sl; i++) {
			switch (i % 5) {
			case 0: chars[i] ^= (char) 45; break;
			case 1: chars[i] ^= 48; break;
			case 2: chars[i] ^= 123; break;
			case 3: chars[i] ^= 'D'; break;
			default: chars[i] ^= 91;
			}
		}
		return new String(chars);
	}
}
