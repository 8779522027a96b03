/*
 * Keeps one project's state on disk: three image file paths, a name, a size, and a panel layout
 * store serialized to a data file. Paths come either from a Settings object or from a directory.
 * open() points every settings file into a folder given by a FolderStore, drops cached images and
 * layout, refreshes the dialog tabs held in the container, and reads the title from a filtered
 * serialized Hashtable. getCache lazily loads the store and wraps it in a LayoutState, and commit
 * turns that state back into a snapshot, writes it, and copies the paths and name back to
 * Settings.
 */
package unnamed;

import app.icons.IconRegistry;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Toolkit;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Hashtable;
import java.util.ResourceBundle;

import javax.swing.JFileChooser;

/**
 * This holds a layout state on disk. It encapsulates one project
 * and provides methods for interacting with images.
 */
public class ProjectFiles {
	
	// these are static
	static final String BLANK = decode("");
	/**
	 * Loaded during class initialization, so a missing bundle or key makes the class fail to
	 * initialize with a MissingResourceException.
	 */
	static ResourceBundle bundle = ResourceBundle.getBundle(decode(""));
	
	/**
	 * Entry i matches keys[i], altLabels[i] and defaults[i], and the lookup methods depend on all
	 * four arrays holding seven entries in the same order.
	 */
	public static final String[] labels = {
		bundle.getString(decode("")), bundle.getString(decode("")),
		bundle.getString(decode("")), bundle.getString(decode("")),
	  	bundle.getString(decode("")), bundle.getString(decode("")),
	  	bundle.getString(decode(""))};
	public static final String[] altLabels = {
		bundle.getString(decode("")), bundle.getString(decode("")),
		bundle.getString(decode("")), bundle.getString(decode("")),
		bundle.getString(decode("")), bundle.getString(decode("")),
		bundle.getString(decode(""))};
	
	static final String title = bundle.getString(decode(""));
	static final String subtitle = bundle.getString(decode(""));
	static final String EMPTY_TEXT = "";
	static final String footer = bundle.getString(decode(""));
	public static final String[] defaults = {decode(""),
		decode(""), "", "", "", "",
		""};
	public static final String[] keys = {decode(""),
		decode(""),
		decode(""),
		decode(""),
		decode(""),
		decode(""),
		decode("")};
	public static final String
		TITLE_KEY = decode(""),
		SUBTITLE_KEY = decode(""),
		FOOTER_KEY = decode(""),
		HINT_KEY = decode(""),
		ERROR_KEY = decode("");

	/**
	 * The three paths are read by the load and choose methods and copied into Settings by commit,
	 * so they only reach Settings when commit runs.
	 */
	String secondaryPath;
	String primaryPath;
	String tertiaryPath;
	String label = decode("");
	String name;
	Settings settings;
	int width;
	int height;
	String directory;
	/**
	 * Cached images are reset to null by open and clearImages, and the next getter call reloads
	 * them from the current paths.
	 */
	private Image photoImage;
	private Image sourceImage;
	private Image backupImage;
	/**
	 * A null store means nothing is loaded yet, and getCache uses that as its cue to call load.
	 */
	private PanelLayout store;
	LayoutState cache;
	Container container;

	/**
	 * width and height stay 0 here, so getSize always defers to the settings window size.
	 */
	public ProjectFiles(Settings s) {
		settings = s;
		primaryPath = s.getCacheFile().getPath();
		secondaryPath = s.getLogFile().getPath();
		tertiaryPath = s.getExportFile().getPath();
		name = s.getTitle();
	}

	/**
	 * settings stays null, so getSize uses the given width and height, but load, open and commit
	 * dereference settings and need the other constructor.
	 */
	public ProjectFiles(final int width, final int height,
		final String path) {
		this.width = width;
		this.height = height;
		this.directory = path;
		primaryPath = directory + File.separator + decode("");
		secondaryPath = directory + File.separator + decode("");
		tertiaryPath = directory + File.separator + decode("");
	}

	public Dimension getSize() {
		// With no settings, width 640 and height 480 give a Dimension of 640 by 480.
		return settings == null ? new Dimension(width, height) : settings.getWindowSize();
	}

	public int getWidth() {
		return getSize().width;
	}

	public int getHeight() {
		return getSize().height;
	}

	public void setName(final String value) {
		name = value;
	}

	public String getName() {
		return name;
	}

	public Image loadPrimaryImage() {
		// Toolkit.getImage may hand back a shared Image for an already-used path, so flush drops
		// its decoded data and the file is read again, and getHeight(null) starts loading without
		// waiting.
		photoImage = Toolkit.getDefaultToolkit().getImage(primaryPath);
		photoImage.flush();
		photoImage.getHeight(null);
		return photoImage;
	}

	public Image loadSecondaryImage() {
		sourceImage = Toolkit.getDefaultToolkit().getImage(secondaryPath);
		sourceImage.flush();
		sourceImage.getHeight(null);
		return sourceImage;
	}

	public Image loadTertiaryImage() {
		backupImage = Toolkit.getDefaultToolkit().getImage(tertiaryPath);
		backupImage.flush();
		backupImage.getHeight(null);
		return backupImage;
	}

	boolean isReady() {
		return true;
	}

	/**
	 * Reads into the existing store if there is one; with no data file, the store stays an empty
	 * PanelLayout and only a message is printed.
	 */
	void load() throws ClassNotFoundException, IOException {
		if (isReady()) {
			File lastPanelsFile = settings.getDataFile();
			if (store == null)
				store = new PanelLayout();
			if (lastPanelsFile.isFile()) {
				final FileInputStream fis =
					new FileInputStream(lastPanelsFile);
				final ObjectInputStream ois = new ObjectInputStream(fis);
				store.readState(ois);
				fis.close();
			} else
				System.out.println(decode(""));
		} else
			store = new PanelLayout();
	}

	/**
	 * The parameters name and store shadow the fields, so this.store is the field being cleared,
	 * which forces the next getCache to load from the new data file.
	 */
	void open(final String name, final FolderStore store) {
		this.store = null;
		cache = null;
		sourceImage = null;
		photoImage = null;
		final File prevDir = store.resolveFolder(name);
		File lastPanelsFile = new File(prevDir, decode(""));
		// The settings files must be set before the three paths are copied from them on the lines
		// below.
		settings.setDataFile(lastPanelsFile);
		lastPanelsFile = new File(prevDir, decode(""));
		settings.setCacheFile(lastPanelsFile);
		lastPanelsFile = new File(prevDir, decode(""));
		settings.setLogFile(lastPanelsFile);
		lastPanelsFile = new File(prevDir, decode(""));
		settings.setExportFile(lastPanelsFile);
		primaryPath = settings.getCacheFile().getPath();
		secondaryPath = settings.getLogFile().getPath();
		tertiaryPath = settings.getExportFile().getPath();
		// A container that is null or not a ChoiceDialog throws here, and the failure is only
		// printed, so opening the project continues.
		try {
			ChoiceDialog cd = (ChoiceDialog)container;
			cd.firstTab.refreshViews();
			final LayoutPanel panel = cd.secondTab.board;
			panel.layoutChildren(this);
			panel.invalidate();
			panel.repaint();
			cd.fourthTab.loadSettings(false);
			cd.thirdTab.refresh(this);
		} catch (Exception ex) {
			ex.printStackTrace();
			System.out.println(decode(""));
		}
		try { // deserialize settings
			lastPanelsFile =
				new File(prevDir, decode(""));
			if (lastPanelsFile.isFile()) {
				final InputStream ist =
					new FileInputStream(lastPanelsFile);
				final ObjectInputStream ois = new ObjectInputStream(ist);
				// The filter accepts Hashtable and java.lang classes and rejects every other class
				// in the stream.
				ois.setObjectInputFilter(ObjectInputFilter.Config.createFilter(
					"java.util.Hashtable;java.lang.*;!*"));
				final Hashtable h = (Hashtable)ois.readObject();
				// A missing entry sets the title to null, and name then copies that null.
				settings.setTitle((String)h.get(AppResources.HOME_URL));
				ist.close();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			System.out.println(decode(""));
		}
		this.name = settings.getTitle();
	}

	/**
	 * Writes into the directory returned by getLastFile, using the data file's name; for example,
	 * data file p/x and last file b give b/x, which then becomes the data file.
	 */
	private void save()  throws ClassNotFoundException, IOException {
		File lastPanelsFile = new File(
			settings.getLastFile(), settings.getDataFile().getName());
		final FileOutputStream fos =
			new FileOutputStream(lastPanelsFile);
		final ObjectOutputStream oos = new ObjectOutputStream(fos);
		store.writeState(oos);
		oos.flush();
		fos.close();
		settings.setDataFile(lastPanelsFile);
	}

	LayoutState getCache() throws ClassNotFoundException, IOException {
		if (store == null)
			load();
		if (cache == null)
			cache = new LayoutState(store);
		return cache;
	}

	/**
	 * Always rereads and replaces the cache, so edits held in the previous LayoutState are
	 * discarded.
	 */
	void reload() throws ClassNotFoundException, IOException {
		load();
		cache = new LayoutState(store);
	}

	/**
	 * Any failure while snapshotting or saving is printed, and the settings updates below still
	 * run.
	 */
	void commit() {
		if (store != null) {
			try {
				store = cache.toSnapshot();
				save();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		settings.setCacheFile(new File(primaryPath));
		settings.setLogFile(new File(secondaryPath));
		settings.setExportFile(new File(tertiaryPath));
		settings.setTitle(name);
	}

	public void setContainer(Container d) {
		container = d;
	}

	public Container getContainer() {
		return container;
	}

	/**
	 * Keys are matched case-insensitively and the loop does not stop at a hit, so the last match
	 * wins, and a null or unknown key gives null.
	 */
	static String lookupAltLabel(String key) {
		String s = null;
		for (int i = 0; i < keys.length; i ++) {
			if (keys[i].equalsIgnoreCase(key)) {
				s = altLabels[i];
			}
		}
		return s;
	}

	static String lookupLabel(String key) {
		String s = null;
		for (int i = 0; i < keys.length; i ++) {
			if (keys[i].equalsIgnoreCase(key)) {
				s = labels[i];
			}
		}
		return s;
	}

	static String lookupDefault(String key) {
		String s = null;
		for (int i = 0; i < keys.length; i ++) {
			if (keys[i].equalsIgnoreCase(key)) {
				s = defaults[i];
			}
		}
		return s;
	}

	/**
	 * The path changes only when the chooser returns an existing file; otherwise the old path is
	 * kept and false is returned.
	 */
	boolean chooseImagePath() {
		File file = chooseFile(true, primaryPath);
		if (file == null)
			return false;
		primaryPath = file.getAbsolutePath();
		return true;
	}

	boolean chooseSecondaryPath() {
		File file = chooseFile(true, secondaryPath);
		if (file == null)
			return false;
		secondaryPath = file.getAbsolutePath();
		return true;
	}

	boolean chooseTertiaryPath() {
		File file = chooseFile(true, tertiaryPath);
		if (file == null)
			return false;
		tertiaryPath = file.getAbsolutePath();
		return true;
	}

	/**
	 * Opens in the parent of pathName; a path with no parent, such as the empty text, makes new
	 * File(null) throw, so the catch falls back to an empty directory path.
	 */
	private File chooseFile(
		final boolean load, final String pathName) {
		JFileChooser chooser = new JFileChooser();
		File basePath = new File(pathName);
		System.out.println(pathName);
		try {
			File prevDir = new File(basePath.getParent());
			chooser.setCurrentDirectory(prevDir);
		} catch (Exception ex) {
			File prevDir = new File("");
			chooser.setCurrentDirectory(prevDir);
		}
		chooser.setSelectedFile(basePath);
		MovieFileFilter mff = new MovieFileFilter();
		chooser.addChoosableFileFilter(mff);
		chooser.addChoosableFileFilter(new MediaFileFilter());
				chooser.addChoosableFileFilter(new MediaFileFilter());
		chooser.setFileView(IconRegistry.registry);
		chooser.setFileFilter(mff);
		int choice = load ? chooser.showOpenDialog(container) :
			chooser.showSaveDialog(container);
		if (choice != JFileChooser.APPROVE_OPTION)
			return null;
		// An approved selection that does not exist also yields null.
		if (chooser.getSelectedFile().exists())
			return chooser.getSelectedFile();
		return null;
	}

	private File chooseFile(final boolean load, final File baseFile) {
		return chooseFile(load, baseFile.getAbsolutePath());
	}

	private File chooseFile(final boolean load) {
		return chooseFile(load, EMPTY_TEXT);
	}

	/**
	 * Reads the whole source into one buffer and writes it to target, creating or overwriting that
	 * file.
	 */
	private void copyFile(File source, String target) throws IOException {
		FileInputStream isStream = new FileInputStream(source);
		byte[] bytes = new byte[isStream.available()];
		isStream.read(bytes);
		isStream.close();
		FileOutputStream osStream = new FileOutputStream(target);
		osStream.write(bytes);
		osStream.close();
	}

	/**
	 * Loads on the first call or after open or clearImages has reset the cache.
	 */
	public Image getPrimaryImage() {
		Image im = photoImage;
		if (im == null) {
			photoImage = loadPrimaryImage();
			im = photoImage;
		}
		return im;
	}

	public Image getSecondaryImage() {
		Image im = sourceImage;
		if (im == null) {
			sourceImage = loadSecondaryImage();
			im = sourceImage;
		}
		return im;
	}

	void clearImages() {
		photoImage = null;
		sourceImage = null;
	}

/**
 * Each character is XORed with one of five constants picked by index mod 5, so index 5 reuses the
 * constant for index 0. Because XOR undoes itself, applying decode twice returns the input, and
 * the length never changes.
 */
private static String decode(String s) {
	char[] array = s.toCharArray();
	int number = array.length;
	for (int i = 0; i < number; i ++) {
		int value = array[i];
		switch (i % 5) {
		    case 0: value ^= 35; break;
		    case 1: value ^= 71; break;
		    case 2: value ^= 8; break;
		    case 3: value ^= 76; break;
		    default: value ^= 123;
		}
		array[i] = (char)value;
	}
	return new String(array);
}
}
