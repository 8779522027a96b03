/*
 * Opens ChoiceDialog from the main window's settings handler before each test and cancels it
 * afterwards if it is still open. The helpers find windows and components by type and press dialog
 * buttons on the event thread while the test thread waits. A click that opens a modal question is
 * run on another thread, or posted with invokeLater, so that the test thread stays free to answer
 * the question.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static unnamed.MainFrameTest.onEdt;
import static unnamed.MainFrameTest.waitUntil;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The layout and profile editor, opened as the main window's settings item opens it. */
public class ChoiceDialogTest {
	/**
	 * Set anew by open before each test.
	 */
	ChoiceDialog dialog;

	@Before
	public void open() throws Exception {
		// Reuses the main window that MainFrameTest started, starting it once when this class runs
		// first.
		if (MainFrameTest.frame == null) {
			MainFrameTest.start();
		}
		// Posted with invokeLater so the test thread can poll for the dialog while the event
		// thread runs onSettings.
		SwingUtilities.invokeLater(() -> MainFrameTest.frame.onSettings(null));
		dialog = (ChoiceDialog) MainFrameTest.waitFor(ChoiceDialog.class);
	}

	@After
	public void close() throws Exception {
		// Tests that close the dialog with OK leave nothing to cancel.
		if (dialog.isShowing()) {
			onEdt(dialog.cancelButton::doClick);
		}
	}

	/** The first part of a type in a window that shows, such as an option pane or a file chooser. */
	static <T> T showing(Class<T> type) throws Exception {
		// Up to 100 rounds of 100 ms, about 10 s; windows that are not showing are skipped.
		for (int i = 0; i < 100; i++) {
			for (Window w : Window.getWindows()) {
				List<Component> parts = w.isShowing() ? all(w, type) : new ArrayList<>();
				if (!parts.isEmpty()) {
					return type.cast(parts.get(0));
				}
			}
			Thread.sleep(100);
		}
		throw new AssertionError(type + " not shown");
	}

	static <T> T find(java.awt.Container c, Class<T> type) {
		// Throws IndexOutOfBoundsException when the container holds no component of the type.
		return type.cast(all(c, type).get(0));
	}

	/** The components of a type in a container, in their order. */
	static List<Component> all(java.awt.Container c, Class<?> type) {
		List<Component> found = new ArrayList<>();
		// A match is added without searching its children; any other container is searched
		// depth-first, so the list follows the order of the component tree.
		for (Component x : c.getComponents()) {
			if (type.isInstance(x)) {
				found.add(x);
			} else if (x instanceof java.awt.Container) {
				found.addAll(all((java.awt.Container) x, type));
			}
		}
		return found;
	}

	@Test
	public void okHandsTheWholeTypedTitleToTheMainWindowsSettings() throws Exception {
		// The title button is found by the class name of its action listener.
		AbstractButton title = MainFrameTest.find(dialog.secondTab, "unnamed.PrimaryActionListener");
		// Posted, not waited for, because the click opens a question that this thread answers
		// next.
		SwingUtilities.invokeLater(title::doClick);
		JOptionPane question = showing(JOptionPane.class);
		onEdt(() -> find(question, JTextField.class).setText("Farm tour spring"));
		// Button 0 of the option pane is pressed to accept the typed title.
		onEdt(((JButton) all(question, JButton.class).get(0))::doClick);
		// The dialog's selected value changes only after the question closes, so the test polls
		// for it.
		waitUntil(() -> "Farm tour spring".equals(dialog.getSelectedValue()));

		onEdt(dialog.okButton::doClick);
		assertFalse(dialog.isShowing());
		// OK has to pass the whole title, spaces included, on to the main window's settings.
		assertEquals("Farm tour spring", MainFrameTest.frame.settings.getTitle());
	}

	/** Clicks the key's column of the first binding, presses the key and answers with the given button. */
	int bind(int key, int button) throws Exception {
		// The bindings list is on the third tab; row 0 is selected before the click.
		JList list = find(dialog.thirdTab, JList.class);
		onEdt(() -> list.setSelectedIndex(0));
		java.awt.Rectangle cell = list.getCellBounds(0, 0);
		// the click returns once the question is answered
		Thread click = new Thread(() -> {
			try {
				// The click lands three quarters across the cell, 2 pixels below its top; for a
				// 200-wide cell at x = 0 that is x = 150.
				onEdt(() -> list.dispatchEvent(new MouseEvent(list, MouseEvent.MOUSE_CLICKED, 0, 0,
						cell.x + cell.width * 3 / 4, cell.y + 2, 1, false, MouseEvent.BUTTON1)));
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
		click.start();
		JOptionPane question = showing(JOptionPane.class);
		Component field = find(question, JTextField.class);
		// KEY_PRESSED with the key code and no character, for listeners that read the code.
		onEdt(() -> field.dispatchEvent(new KeyEvent(field, KeyEvent.KEY_PRESSED, 0, 0, key, KeyEvent.CHAR_UNDEFINED)));
		onEdt(((JButton) all(question, JButton.class).get(button))::doClick);
		// Waits until the click handler returns, which is after the question has been answered.
		click.join();
		return ((KeyListModel) list.getModel()).getKeyCode(0);
	}

	@Test
	public void aKeySetIsStoredAndCancelKeepsTheOldOne() throws Exception {
		// Traced through the three calls: button 1 stores Q; button 2 with F5 leaves Q in place;
		// button 0 with F5 leaves code 0.
		assertEquals(KeyEvent.VK_Q, bind(KeyEvent.VK_Q, 1));
		assertEquals(KeyEvent.VK_Q, bind(KeyEvent.VK_F5, 2));
		assertEquals(0, bind(KeyEvent.VK_F5, 0));
	}

	@Test
	public void theProfilesMenuOpens() throws Exception {
		// A press dispatched on the event thread; the popup is checked right after, without
		// waiting.
		onEdt(() -> dialog.menuButton.dispatchEvent(new MouseEvent(dialog.menuButton, MouseEvent.MOUSE_PRESSED, 0, 0,
				5, 5, 1, false, MouseEvent.BUTTON1)));
		assertTrue(dialog.popupMenu.isShowing());
	}
}
