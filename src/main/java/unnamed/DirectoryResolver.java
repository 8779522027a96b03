/*
 * Turns a directory-type code into a usable directory File. resolveDirectory joins decoded name
 * parts with File.separator, then ensureDirectory checks or creates that path and otherwise falls
 * back to defaultDirectory, with isWritableDirectory probing write access. The shared static
 * modes, flipped together by toggleMode, pick one of two names for LOCAL_DIR and SHARED_DIR.
 */
package unnamed;

import java.io.File;

public class DirectoryResolver {

	/**
	 * Type codes accepted by resolveDirectory; any other int falls through to its default branch.
	 */
	public static final int LOCAL_DIR = 1;
	public static final int USER_DIR = 2;
	public static final int SHARED_DIR = 3;
	public static final int TEMP_DIR = 4;
	public static final int CACHE_DIR = 5;
	public static final int DATA_DIR = 6;

	// Both alternate between 0 and 1 to pick one of two directory variants.
	private static int mode = 1;
	private static int fallbackMode = 1;

	public static File resolveDirectory(int type) {
		String dirName = null;
		switch (type) {
			case LOCAL_DIR:
				switch (mode) {
					case 0:
						dirName = new StringBuffer(unscrambleText("")).append(File.separator).append(unscrambleText("")).toString();
						break;
					case 1:
						dirName = new StringBuffer(unscrambleText("")).append(File.separator).append(unscrambleText("")).toString();
						break;
					default:
						break;
				}
				break;
			case USER_DIR:
				dirName = new StringBuffer(unscrambleText("")).append(File.separator).append(unscrambleText("")).toString();
				break;
			case SHARED_DIR:
				switch (fallbackMode) {
					case 0:
						dirName = new StringBuffer(unscrambleText("")).append(File.separator).append(unscrambleText("")).toString();
						break;
					case 1:
						dirName = new StringBuffer(unscrambleText("")).append(File.separator).append(unscrambleText("")).toString();
						break;
					default:
						break;
				}
				break;
			case TEMP_DIR:
				dirName = new StringBuffer(unscrambleText("")).append(File.separator).append(unscrambleText("")).toString();
				break;
			case CACHE_DIR:
				dirName = new StringBuffer(unscrambleText("")).append(File.separator).append(unscrambleText("")).toString();
				break;
			case DATA_DIR:
				dirName = unscrambleText("");
				break;
			default:
				// Any other code names a subdirectory after its decimal value, so code 9 yields a
				// name ending in the separator then 9.
				dirName = new StringBuffer(unscrambleText("")).append(File.separator).append(type).toString();
				break;
		}
		return ensureDirectory(dirName);
	}

	/**
	 * Flips each mode between 0 and 1 independently; any other value is left unchanged.
	 */
	public static void toggleMode() {
		switch (mode) {
			case 0:
				mode = 1;
				break;
			case 1:
				mode = 0;
				break;
		}
		switch (fallbackMode) {
			case 0:
				fallbackMode = 1;
				break;
			case 1:
				fallbackMode = 0;
				break;
		}
	}

	/**
	 * An existing directory is returned only if the probe succeeds, but one just created by mkdirs
	 * is returned without probing. Otherwise the default directory is tried and must pass the
	 * probe, else null is returned.
	 */
	private static File ensureDirectory(String path) {
		File d = new File("", path);
		if (d.isDirectory()) {
			if (isWritableDirectory(d)) {
				return d;
			} else {
				d = defaultDirectory();
			}
		} else if (d.mkdirs()) {
			return d;
		} else {
			d = defaultDirectory();
		}
		if (isWritableDirectory(d)) {
			return d;
		} else {
			return null;
		}
	}

	/**
	 * Returns null when the directory neither exists nor can be created; ensureDirectory passes
	 * that to isWritableDirectory, which rejects null.
	 */
	private static File defaultDirectory() {
		File d = new File(System.getProperties().getProperty(unscrambleText("")), unscrambleText(""));
		if (d.isDirectory()) {
			return d;
		} else if (d.mkdirs()) {
			return d;
		} else {
			return null;
		}
	}

	// Probes writability by creating and removing a fresh subdirectory.
	public static boolean isWritableDirectory(File d) {
		if (d == null) {
			return false;
		}
		File f = null;
		// Picks the first name of the form index plus suffix that does not exist yet, trying at
		// most 10000 indexes, so the probe never removes an existing entry.
		for (int i = 0; i < 10000; i++) {
			f = new File(d, new StringBuffer().append(i).append(unscrambleText("")).toString());
			if (f.exists()) {
				continue;
			}
			break;
		}
		if (f == null) {
			return false;
		}
		if (f.mkdirs()) {
			f.delete();
			return true;
		} else {
			return false;
		}
	}

	// Decodes an obfuscated string literal with a repeating five-value XOR key.
	private static String unscrambleText(String s) {
		char[] ca = s.toCharArray();
		for (int i = 0, l = ca.length; i < l; i++) {
			switch (i % 5) {
				case 0:
					ca[i] = (char) (ca[i] ^ 78);
					break;
				case 1:
					ca[i] = (char) (ca[i] ^ 74);
					break;
				case 2:
					ca[i] = (char) (ca[i] ^ 21);
					break;
				case 3:
					ca[i] = (char) (ca[i] ^ 100);
					break;
				default:
					ca[i] = (char) (ca[i] ^ 56);
					break;
			}
		}
		return new String(ca);
	}
}
