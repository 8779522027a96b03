package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;
import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

import app.ui.FileChooserDialog;

public class MainFrameTest {
	static MainFrame frame;

	@BeforeClass
	public static void start() throws Exception {
		Modelweaver.main(new String[] {"", "outToConsole"});
		frame = Modelweaver.mainFrame;
	}

	@Test
	public void theStartShowsTheMainWindow() {
		assertTrue(frame.isShowing());
		assertTrue(frame.fileListBox.isShowing());
		assertTrue(frame.imageView.isShowing());
		assertTrue(MainFrame.statusDisplay.isShowing());
	}

	@Test
	public void addedImagesFillTheListAndTheListJobsChangeIt() throws Exception {
		File dir = Files.createTempDirectory("images").toFile();
		File[] files = {image(dir, "c.png", 30), image(dir, "a.png", 20), image(dir, "b.png", 10)};
		frame.onAdd(null);
		FileChooserDialog dialog = (FileChooserDialog) waitFor(FileChooserDialog.class);
		JFileChooser chooser = dialog.getChooser();
		onEdt(() -> {
			chooser.setCurrentDirectory(dir);
			chooser.setSelectedFiles(files);
		});
		approve(dialog);
		waitUntil(() -> frame.listModel.size() == 3);
		onEdt(() -> frame.fileListBox.setSelectedValue(files[1], false));
		assertNotNull(frame.imageView.getImage());
		assertEquals(20, frame.imageView.getImage().getWidth(null));

		onEdt(() -> frame.onSort(new ActionEvent(frame.sortButton, 0, null)));
		assertEquals("a.png", ((File) frame.listModel.get(0)).getName());
		onEdt(() -> frame.fileListBox.setSelectedIndex(0));
		onEdt(() -> frame.onMove(new ActionEvent(frame.moveDownItem, 0, null)));
		assertEquals("a.png", ((File) frame.listModel.get(1)).getName());
		onEdt(() -> frame.onDelete(null));
		assertEquals(2, frame.listModel.size());
		assertEquals("b.png", ((File) frame.listModel.get(0)).getName());
	}

	static File image(File dir, String name, int width) throws Exception {
		File file = new File(dir, name);
		ImageIO.write(new BufferedImage(width, 10, BufferedImage.TYPE_INT_RGB), "png", file);
		return file;
	}

	static Window waitFor(Class<?> type) throws Exception {
		for (int i = 0; i < 100; i++) {
			for (Window w : Window.getWindows()) {
				if (type.isInstance(w) && w.isShowing()) {
					return w;
				}
			}
			Thread.sleep(100);
		}
		throw new AssertionError(type + " did not open");
	}

	/** Clicks the dialog's own approve button, the one outside the chooser. */
	static void approve(FileChooserDialog dialog) throws Exception {
		AbstractButton button = find(dialog.getContentPane(), "app.ui.PrimaryActionListener");
		onEdt(button::doClick);
	}

	static AbstractButton find(Container container, String listener) {
		for (Component c : container.getComponents()) {
			if (c instanceof AbstractButton) {
				for (Object l : ((AbstractButton) c).getActionListeners()) {
					if (l.getClass().getName().equals(listener)) {
						return (AbstractButton) c;
					}
				}
			}
			if (c instanceof Container) {
				AbstractButton found = find((Container) c, listener);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	static void waitUntil(java.util.function.BooleanSupplier condition) throws Exception {
		for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
			Thread.sleep(100);
		}
		assertTrue(condition.getAsBoolean());
	}

	static void onEdt(Runnable r) throws Exception {
		SwingUtilities.invokeAndWait(r);
	}
}
