/*
 * Starts the program once through Modelweaver.main and drives its main window through the handlers
 * and widgets the window exposes, checking the shared ImageList and the list model. Each test runs
 * against the same frame, and most reload a fresh list of three images with loadThree. Helpers run
 * code on the event thread with invokeAndWait, poll for windows and conditions at 100 ms for up to
 * about 10 s, and find buttons by the class name of their action listener. Actions that open modal
 * dialogs are posted with invokeLater so that the test thread can find the dialog and answer it.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

import app.ui.FileChooserDialog;

public class MainFrameTest {
	/**
	 * Shared by every test here and by ChoiceDialogTest; the list state of one test carries over
	 * into the next.
	 */
	static MainFrame frame;

	@BeforeClass
	public static void start() throws Exception {
		// frame is read right after main returns, so main has to set mainFrame before then.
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
		// The names are out of order and the widths are 30, 20 and 10, so sorting and selection
		// can be checked by name and by width.
		File[] files = {image(dir, "c.png", 30), image(dir, "a.png", 20), image(dir, "b.png", 10)};
		// onAdd is called from the test thread; its file chooser dialog is then found with
		// waitFor.
		frame.onAdd(null);
		FileChooserDialog dialog = (FileChooserDialog) waitFor(FileChooserDialog.class);
		JFileChooser chooser = dialog.getChooser();
		onEdt(() -> {
			chooser.setCurrentDirectory(dir);
			chooser.setSelectedFiles(files);
		});
		approve(dialog);
		waitUntil(() -> frame.listModel.size() == 3);
		// files[1] is a.png, 20 wide, so the image view has to show a width of 20.
		onEdt(() -> frame.fileListBox.setSelectedValue(files[1], false));
		assertNotNull(frame.imageView.getImage());
		assertEquals(20, frame.imageView.getImage().getWidth(null));

		// Sorting by name gives a, b, c.
		onEdt(() -> frame.onSort(new ActionEvent(frame.sortButton, 0, null)));
		assertEquals("a.png", ((File) frame.listModel.get(0)).getName());
		onEdt(() -> frame.fileListBox.setSelectedIndex(0));
		// Moving a down from index 0 gives b, a, c.
		onEdt(() -> frame.onMove(new ActionEvent(frame.moveDownItem, 0, null)));
		assertEquals("a.png", ((File) frame.listModel.get(1)).getName());
		// Deleting the selected a leaves b and c.
		onEdt(() -> frame.onDelete(null));
		assertEquals(2, frame.listModel.size());
		assertEquals("b.png", ((File) frame.listModel.get(0)).getName());
	}

	/** Loads three images of 30, 20 and 10 by 10 as the list, through the load job. */
	static void loadThree() throws Exception {
		File dir = Files.createTempDirectory("list").toFile();
		// Hands the files to the load job the way the settings dialog does; the wait below needs
		// the job finished, ImageList filled and the list model filled.
		ImageSettings settings = new ImageSettings(frame);
		settings.accept(new File[] {image(dir, "a.png", 30), image(dir, "b.png", 20), image(dir, "c.png", 10)});
		frame.onSettingsChanged(settings);
		waitUntil(() -> !frame.busy && ImageList.size() == 3 && frame.listModel.size() == 3);
		// Selecting row 0 makes the 30-wide image the current one for the handlers.
		onEdt(() -> frame.fileListBox.setSelectedIndex(0));
	}

	static ActionEvent from(Object source) {
		// Handlers that serve several buttons tell them apart by the event's source.
		return new ActionEvent(source, 0, null);
	}

	@Test
	public void rotateAndFlipChangeTheSelectedImage() throws Exception {
		loadThree();
		BufferedImage before = pixels(ImageList.getImage(0));
		// The flip button goes through onRotate; because only the left half of each image is
		// filled, a horizontal flip changes pixel (0,0).
		onEdt(() -> frame.onRotate(from(frame.flipButton)));
		waitUntil(() -> pixels(ImageList.getImage(0)).getRGB(0, 0) != before.getRGB(0, 0));
		// In a 30-wide image the old pixel (0,0) ends up at (29,0).
		assertEquals(before.getRGB(0, 0), pixels(ImageList.getImage(0)).getRGB(29, 0));

		onEdt(() -> frame.onRotate(from(frame.rotateButton)));
		// A quarter turn makes the 30 by 10 image 10 by 30.
		waitUntil(() -> ImageList.getImage(0).getWidth(null) == 10);
		assertEquals(30, ImageList.getImage(0).getHeight(null));
	}

	static BufferedImage pixels(java.awt.Image image) {
		// ImageIcon waits until the image is loaded, so its size is known before the copy is
		// drawn.
		javax.swing.ImageIcon icon = new javax.swing.ImageIcon(image);
		BufferedImage copy = new BufferedImage(icon.getIconWidth(), icon.getIconHeight(), BufferedImage.TYPE_INT_RGB);
		copy.getGraphics().drawImage(icon.getImage(), 0, 0, null);
		return copy;
	}

	@Test
	public void theChoosersRotationReloadsTheList() throws Exception {
		loadThree();
		onEdt(() -> frame.onAction(from(frame.cropButton)));
		ImageChooserDialog chooser = (ImageChooserDialog) waitFor(ImageChooserDialog.class);
		AbstractButton right = find(chooser.getContentPane(), "unnamed.ImageChooserRotateRightForwarder");
		onEdt(right::doClick);
		// The wait also covers the button being enabled again, so the rotation has finished before
		// OK is pressed.
		waitUntil(() -> chooser.rotation == 1 && right.isEnabled());
		onEdt(find(chooser.getContentPane(), "unnamed.ImageChooserOkForwarder")::doClick);
		// OK reloads the list; the first image comes back turned, 10 wide and 30 high.
		waitUntil(() -> ImageList.size() == 3 && ImageList.getImage(0).getHeight(null) == 30);
		assertEquals(10, ImageList.getImage(0).getWidth(null));
	}

	@Test
	public void resizeTakesTheSizeAskedForAndRefusesZeroAndLetters() throws Exception {
		loadThree();
		// Posted with invokeLater so the test thread can find the size dialog while it is open.
		SwingUtilities.invokeLater(() -> frame.onAction(from(frame.resizeButton)));
		SizeDialog dialog = (SizeDialog) waitFor(SizeDialog.class);
		type(dialog.widthField, "0");
		// Zero is refused and the field keeps the image's width of 30; letters are refused as
		// well.
		assertEquals("30", dialog.widthField.getText());
		type(dialog.widthField, "ab");
		assertEquals("30", dialog.widthField.getText());
		type(dialog.heightField, "80");
		type(dialog.widthField, "100");
		onEdt(() -> dialog.onOk(null));
		waitUntil(() -> ImageList.getImage(0).getWidth(null) == 100);
		// Width 100 and height 80 are applied as typed, so the aspect ratio is not kept.
		assertEquals(80, ImageList.getImage(0).getHeight(null));
	}

	/** Types into a field as the keyboard does: the field shows and takes the keys. */
	static void type(JTextField field, String text) throws Exception {
		onEdt(() -> {
			// The field must be on screen, as it is for a user who types.
			assertTrue(!field.getVisibleRect().isEmpty());
			// Selecting all first makes the typed characters replace the old text.
			field.selectAll();
			for (char c : text.toCharArray()) {
				field.dispatchEvent(new KeyEvent(field, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, c));
			}
			// One key release is dispatched after the typed characters, for listeners that react
			// to releases.
			field.dispatchEvent(new KeyEvent(field, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_0, '0'));
		});
	}

	@Test
	public void aDragOfTheCropHandleCropsTheImages() throws Exception {
		loadThree();
		onEdt(() -> frame.onAction(from(frame.cropButton)));
		ImageChooserDialog chooser = (ImageChooserDialog) waitFor(ImageChooserDialog.class);
		CropPanel preview = chooser.preview;
		// the right handle of the first image, 30 by 10, in the middle of the preview
		int x = (preview.getWidth() + 30) / 2 + 2, y = preview.getHeight() / 2;
		assertTrue(preview.contains(x, y));
		onEdt(() -> {
			// The move comes before the press, and the drag of 15 to the left should leave an
			// image 15 wide.
			mouse(preview, MouseEvent.MOUSE_MOVED, x, y);
			mouse(preview, MouseEvent.MOUSE_PRESSED, x, y);
			mouse(preview, MouseEvent.MOUSE_DRAGGED, x - 15, y);
			mouse(preview, MouseEvent.MOUSE_RELEASED, x - 15, y);
		});
		onEdt(find(chooser.getContentPane(), "unnamed.ImageChooserOkForwarder")::doClick);
		waitUntil(() -> ImageList.size() == 3 && ImageList.getImage(0).getWidth(null) == 15);
	}

	static void mouse(Component c, int id, int x, int y) {
		c.dispatchEvent(new MouseEvent(c, id, 0, 0, x, y, 1, false, MouseEvent.BUTTON1));
	}

	@Test
	public void zoomUndoAndPreview() throws Exception {
		loadThree();
		onEdt(() -> frame.onZoom(from(frame.zoomInButton)));
		// One zoom step takes the 30-wide image to 34 in the view; the zoom-out step brings it
		// back to 30.
		assertEquals(34, frame.imageView.getImage().getWidth(null));
		onEdt(() -> frame.onZoom(from(frame.zoomOutButton)));
		assertEquals(30, frame.imageView.getImage().getWidth(null));

		onEdt(() -> frame.onDelete(null));
		assertEquals(2, ImageList.size());
		// Undo brings the deleted image back, so the list holds 3 again.
		onEdt(() -> frame.onUndo(null));
		assertEquals(3, ImageList.size());

		onEdt(() -> frame.onPreview(null));
		Window preview = waitFor(SingleInstanceDialog.class);
		// Exactly one preview dialog is open.
		assertEquals(1, SingleInstanceDialog.getOpenCount());
		onEdt(preview::dispose);
	}

	@Test
	public void exportWritesTheObjectMovieOfTheList() throws Exception {
		loadThree();
		// The panel is used without being shown; target is set directly, and a status of 0 means
		// the export succeeded.
		ExportPanel panel = new ExportPanel();
		panel.target = new File(Files.createTempDirectory("export").toFile(), "object.mov");
		assertEquals(0, ExportPanel.getExportStatus(panel));

		quicktime.std.movies.Movie movie = quicktime.std.movies.Movie.fromDataRef(
				new quicktime.std.movies.media.DataRef(panel.target.getPath()), 1);
		quicktime.std.movies.Track object = movie.getQTVRTrack(1).getReference(0x6f626a65, 1);
		byte[] info = object.getMedia().getSample(0, 0, 1).data.getBytes();
		// the obji atom's data follows the container header, the root and its own header: columns at 16
		assertEquals(3, java.nio.ByteBuffer.wrap(info).getInt(12 + 20 + 20 + 16));
		// With the box clear, only the exported movie is left in the folder.
		assertEquals(1, panel.target.getParentFile().list().length);

		// ticked, the box keeps the working movie beside the export
		panel.keepBox.setSelected(true);
		assertEquals(0, ExportPanel.getExportStatus(panel));
		// With the box ticked, a second file, the working movie, stays in the folder.
		assertEquals(2, panel.target.getParentFile().list().length);
	}

	@Test
	public void pasteInsertsTheCopiedOrCutImageAfterTheSelectedOne() throws Exception {
		loadThree();
		File second = ImageList.getFile(1);
		onEdt(() -> frame.fileListBox.setSelectedIndex(1));
		// Copies the second image, b.png.
		onEdt(() -> frame.onCopy(null));
		onEdt(() -> frame.fileListBox.setSelectedIndex(2));
		onEdt(() -> frame.onPaste(null));
		// Pasting after index 2 appends the copy at index 3, so the list grows to 4.
		assertEquals(4, ImageList.size());
		assertEquals(second, ImageList.getFile(3));

		onEdt(() -> frame.onCut(null));
		// Cut removes the selected image and brings the list back to 3.
		assertEquals(3, ImageList.size());
		onEdt(() -> frame.fileListBox.setSelectedIndex(0));
		onEdt(() -> frame.onPaste(null));
		// Pasting after index 0 puts the cut image at index 1.
		assertEquals(second, ImageList.getFile(1));
	}

	@Test
	public void aZoomedImageShowsAtItsScaleAndTheViewScrolls() throws Exception {
		// One 800-wide image, wider than the visible area, so the view has to scroll.
		File dir = Files.createTempDirectory("big").toFile();
		ImageSettings settings = new ImageSettings(frame);
		settings.accept(new File[] {image(dir, "big.png", 800)});
		frame.onSettingsChanged(settings);
		waitUntil(() -> !frame.busy && frame.listModel.size() == 1);
		onEdt(() -> frame.fileListBox.setSelectedIndex(0));
		onEdt(() -> frame.onZoom(from(frame.zoomInButton)));
		// The layout is validated on the event thread so that the sizes read below are current.
		onEdt(() -> frame.viewPanel.getParent().validate());
		onEdt(() -> frame.imageView.validate());
		// The view is as wide as the zoomed image, and the enclosing scroll pane is narrower than
		// 800.
		assertEquals(frame.imageView.getImage().getWidth(null), frame.imageView.getWidth());
		assertTrue(SwingUtilities.getAncestorOfClass(javax.swing.JScrollPane.class, frame.imageView).getWidth() < 800);
		// Zooms back out so that later tests start at the normal scale.
		onEdt(() -> frame.onZoom(from(frame.zoomOutButton)));
	}

	@Test
	public void saveAsWritesTheSizeThatTheAccessoryAsks() throws Exception {
		loadThree();
		File target = new File(Files.createTempDirectory("edit").toFile(), "small.png");
		// Posted, since onEdit shows a file chooser that this thread then fills in.
		SwingUtilities.invokeLater(() -> frame.onEdit(null));
		JFileChooser chooser = ChoiceDialogTest.showing(JFileChooser.class);
		ResizePanel sizes = (ResizePanel) chooser.getAccessory();
		onEdt(sizes.secondRadio::doClick);
		type(sizes.firstField, "15");
		// The first image is 30 by 10; at width 15 the proportional height is 15 * 10 / 30 = 5.
		assertEquals("5", sizes.secondField.getText());
		onEdt(() -> {
			chooser.setSelectedFile(target);
			chooser.approveSelection();
		});
		// The file may appear before it is complete, so the width is polled through a fresh
		// ImageIcon load and only then is the height checked.
		waitUntil(target::isFile);
		waitUntil(() -> pixels(new javax.swing.ImageIcon(target.getPath()).getImage()).getWidth() == 15);
		assertEquals(5, ImageIO.read(target).getHeight());
	}

	@Test
	public void theFilterShiftsTheImageAndShowsWhatItRefuses() throws Exception {
		loadThree();
		int before = pixels(ImageList.getImage(0)).getRGB(0, 0);
		// A first shift of 150 is refused with a message, and its first button closes that
		// message.
		filter(0, "150");
		// the filter's refusal is shown; the image stays
		onEdt(((AbstractButton) ChoiceDialogTest.all(ChoiceDialogTest.showing(javax.swing.JOptionPane.class), AbstractButton.class).get(0))::doClick);
		assertEquals(before, pixels(ImageList.getImage(0)).getRGB(0, 0));

		// The third shift, lowered by 60, should darken pixel (0,0); the low byte, blue, has to
		// fall.
		filter(2, "-60");
		waitUntil(() -> pixels(ImageList.getImage(0)).getRGB(0, 0) != before);
		assertTrue((pixels(ImageList.getImage(0)).getRGB(0, 0) & 0xff) < (before & 0xff));
	}

	/** Asks the filter with one of its three shifts set and answers OK. */
	static void filter(int shift, String value) throws Exception {
		// Posted, because onFilter shows a question that is answered below.
		SwingUtilities.invokeLater(() -> frame.onFilter(null));
		javax.swing.JOptionPane question = ChoiceDialogTest.showing(javax.swing.JOptionPane.class);
		// The text fields are addressed by their order in the question's component tree.
		onEdt(() -> ((JTextField) ChoiceDialogTest.all(question, JTextField.class).get(shift)).setText(value));
		// Button 0 is taken as OK.
		onEdt(((AbstractButton) ChoiceDialogTest.all(question, AbstractButton.class).get(0))::doClick);
	}

	@Test
	public void theCaptureSequenceTakesShotsThatFinishPutsIntoTheList() throws Exception {
		loadThree();
		SwingUtilities.invokeLater(() -> frame.onMenuAction(from(frame.captureItem)));
		ThumbnailDialog dialog = (ThumbnailDialog) waitFor(ThumbnailDialog.class);
		onEdt(() -> {
			dialog.countField.setText("0");
			dialog.onFrameCountKey(null);
			// A count of 0 and a rate of "x" are both cleared by the key handlers, as the next
			// asserts check.
			dialog.rateField.setText("x");
			dialog.onFrameRateKey(null);
		});
		assertEquals("", dialog.countField.getText());
		assertEquals("", dialog.rateField.getText());
		onEdt(() -> {
			dialog.rateField.setText("1");
			dialog.onFrameRateKey(null);
			dialog.countField.setText("3");
			dialog.onFrameCountKey(null);
		});
		try {
			// Rate 1 and count 3 ask for three shots; the wait also needs finish to be enabled
			// before it is pressed.
			onEdt(dialog.startButton::doClick);
			waitUntil(() -> dialog.shots.size() == 3 && dialog.finishButton.isEnabled());
			assertEquals(3, dialog.thumbPanel.getComponentCount());
			onEdt(dialog.finishButton::doClick);
			// Finish appends the three shots to the three loaded images, 3 + 3 = 6, with the last
			// shot at index 5.
			assertEquals(6, ImageList.size());
			assertEquals(dialog.shots.get(2), ImageList.getFile(5));
		} finally {
			// The shot files are deleted even when an assertion fails.
			for (Object shot : dialog.shots) {
				((File) shot).delete();
			}
		}
	}

	static File image(File dir, String name, int width) throws Exception {
		File file = new File(dir, name);
		BufferedImage image = new BufferedImage(width, 10, BufferedImage.TYPE_INT_RGB);
		image.getGraphics().setColor(java.awt.Color.red);
		// The left half of the width-by-10 image is filled, so flips and filters can change pixel
		// (0,0).
		image.getGraphics().fillRect(0, 0, width / 2, 10);
		ImageIO.write(image, "png", file);
		return file;
	}

	public static Window waitFor(Class<?> type) throws Exception {
		// Returns the first showing window of the type, polling 100 times at 100 ms before
		// failing.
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
		// The approve button is found by the class name of its action listener, not by its label.
		AbstractButton button = find(dialog.getContentPane(), "app.ui.PrimaryActionListener");
		onEdt(button::doClick);
	}

	static AbstractButton find(Container container, String listener) {
		// Depth-first over the tree; buttons are containers too, so their children are searched as
		// well, and null comes back when no button matches.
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
		// Polls at most 100 times, about 10 s; the final assert turns a timeout into a failed
		// test.
		for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
			Thread.sleep(100);
		}
		assertTrue(condition.getAsBoolean());
	}

	static void onEdt(Runnable r) throws Exception {
		// Blocks until r has run on the event thread; calling it from the event thread itself
		// throws an Error.
		SwingUtilities.invokeAndWait(r);
	}
}
