/*
 * Tests a page renderer from the outside. With the renderer disabled, execute answers 1 once the
 * user starts the export in the modal movie dialog, and loadImages then gives three pages and
 * hands the page files to its callback. With the renderer enabled and built with "true", execute
 * answers 0.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

import org.junit.Test;

import movie.export.TestMovies;
import zenriria.MovieExportDialog;

public class PageRendererTest {

	@Test
	public void theMovieDialogsFramesAreLoadedAndHandedOn() throws Exception {
		File dir = Files.createTempDirectory("pages").toFile();
		File movie = TestMovies.plainMovie(dir, 8);
		PageRenderer renderer = new PageRenderer("");
		renderer.configure(movie.getPath(), new File(dir, "page").getPath(), 0.5, 3);
		renderer.setEnabled(false);
		// the user starts the export in the modal movie dialog
		new Thread(() -> {
			try {
				MovieExportDialog dialog = (MovieExportDialog) MainFrameTest.waitFor(MovieExportDialog.class);
				((zenriria.SettingsPanel) dialog.getSettings()).setExtraValue(0.1);
				AbstractButton start = MainFrameTest.find(dialog.getContentPane(), "zenriria.PlayAction");
				// The click is queued onto the event dispatch thread instead of being made from
				// this helper thread.
				SwingUtilities.invokeLater(start::doClick);
			} catch (Exception e) {
				// An exception here is only printed and does not fail the test by itself.
				e.printStackTrace();
			}
		}).start();

		assertEquals(1, renderer.execute());

		// This is a one-element array so the lambda can store the files it is handed into an
		// effectively final local.
		File[][] handed = new File[1][];
		java.awt.Image[] pages = renderer.loadImages(files -> handed[0] = files);
		assertEquals(3, pages.length);
		// Pages are named by the prefix plus an index counted from 0, so "page2" is the third
		// file.
		assertEquals(new File(dir, "page2"), handed[0][2]);
		assertEquals(64, new javax.swing.ImageIcon(pages[2]).getIconWidth());
	}

	@Test
	public void aFileInTheWorkingFolderIsHandedToTheRenderer() throws Exception {
		// a renderer that writes nothing and ends well
		PageRenderer renderer = new PageRenderer("true");
		renderer.configure("pages.mov", Files.createTempDirectory("pages").toFile().getPath(), 0.5, 3);
		renderer.setEnabled(true);

		assertEquals(0, renderer.execute());
	}
}
