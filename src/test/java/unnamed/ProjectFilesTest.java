/*
 * Checks two round trips through a temporary folder. A layout rectangle and maximum committed by
 * one ProjectFiles are read back by a new ProjectFiles on the same settings. Folders saved under
 * two names in a FolderStore both show up among its recent entries.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Rectangle;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;

public class ProjectFilesTest {

	/**
	 * Points every file setting of a DefaultSettings into the given folder, so each test writes
	 * only inside its own temporary directory.
	 */
	static DefaultSettings settingsIn(File dir) {
		DefaultSettings settings = new DefaultSettings();
		settings.setDataFile(new File(dir, "data"));
		settings.setCacheFile(new File(dir, "cache"));
		settings.setLogFile(new File(dir, "log"));
		settings.setExportFile(new File(dir, "export"));
		settings.setLastFile(dir);
		return settings;
	}

	@Test
	public void aCommittedLayoutIsReadAgain() throws Exception {
		DefaultSettings settings = settingsIn(Files.createTempDirectory("layout").toFile());
		ProjectFiles project = new ProjectFiles(settings);
		LayoutState layout = project.getCache();
		layout.putRect("board", new Rectangle(1, 2, 3, 4));
		layout.setMax(new Integer(7));
		// Without this commit, the new ProjectFiles below is not expected to see the rectangle or
		// the maximum.
		project.commit();

		LayoutState read = new ProjectFiles(settings).getCache();
		assertEquals(new Rectangle(1, 2, 3, 4), read.getRect("board"));
		assertEquals(7, read.getMax().intValue());
	}

	@Test
	public void aSavedProfileIsAmongTheRecentOnes() throws Exception {
		File dir = Files.createTempDirectory("profiles").toFile();
		FolderStore store = new FolderStore(dir);
		store.saveFolder("first", settingsIn(dir));
		store.saveFolder("second", settingsIn(dir));

		// containsAll ignores order and any further entries, so only the presence of both names is
		// checked.
		assertTrue(Arrays.asList(store.getRecentEntries()).containsAll(Arrays.asList("first", "second")));
	}
}
