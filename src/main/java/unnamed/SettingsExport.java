/*
 * Converts settings to and from a Hashtable for serialization. exportSettings records quality,
 * zoom and title, plus, for each of the three files, a prefix joined with that file's extension.
 * importSettings reads those entries back into ViewSettings and a DefaultSettings, and rebuilds a
 * file only when its entry is present.
 */
package unnamed;

import java.io.File;
import java.io.Serializable;
import java.util.Hashtable;

/**
 * This defines how the settings will be persisted.
 */
public class SettingsExport implements Serializable {
	
	public static final String KEY_LEVEL = decode("");
	public static final String KEY_SCALE = decode("");
	public static final String KEY_FOLDER = decode("");
	public static final String KEY_ROOT = decode("");

	public static Hashtable exportSettings(DefaultSettings out) {
		Hashtable data = new Hashtable();
		// Values are boxed as Integer and Float because importSettings casts them to exactly those
		// types.
		data.put(decode(""), new Integer(ViewSettings.getQuality()));
		data.put(decode(""), new Float(ViewSettings.getZoom()));
		data.put(decode(""), out.getTitle());
		data.put(decode(""), decode("").
				concat(String.valueOf(ImageFileUtils.getFileExtension(
				out.getCacheFile()))));
		data.put(decode(""), decode("").
				concat(String.valueOf(ImageFileUtils.getFileExtension(
				out.getLogFile()))));
		data.put(decode(""), decode("").
				concat(String.valueOf(ImageFileUtils.getFileExtension(
				out.getExportFile()))));
		return data;
	}

	/**
	 * Restores the settings from a table as written by exportSettings.
	 */
	public static void importSettings(
		Hashtable hash, DefaultSettings data) {
		// A missing quality or zoom entry throws a NullPointerException when unboxed, and a wrong
		// type throws a ClassCastException, and neither is caught here.
		ViewSettings.setQuality(((Integer)hash.get(decode(""))).intValue());
		ViewSettings.setZoom(((Float)hash.get(decode(""))).floatValue());
		data.setTitle((String)hash.get(decode("")));
		String root = (String)hash.get(decode(""));
		String file = null;
		// A null entry leaves the current file unchanged; otherwise the entry becomes the child
		// name under a directory starting at the file separator.
		if (root != null) {
			file = File.separator + decode("");
			data.setCacheFile(new File(file, root));
		}
		root = (String)hash.get(decode(""));
		if (root != null) {
			file = File.separator + decode("");
			data.setLogFile(new File(file, root));
		}
		root = (String)hash.get(decode(""));
		if (root != null) {
			file = File.separator + decode("");
			data.setExportFile(new File(file, root));
		}
	}

/**
 * Same position-based XOR scheme as in ProjectFiles but with different constants, so text prepared
 * for one class does not decode correctly in the other.
 */
private static String decode(String s) {
	char[] array = s.toCharArray();
	int number = array.length;
	for (int i = 0; i < number; i ++) {
		int value = array[i];
		switch (i % 5) {
		    case 0: value ^= 57; break;
		    case 1: value ^= 83; break;
		    case 2: value ^= 66; break;
		    case 3: value ^= 59; break;
		    default: value ^= 19;
		}
		array[i] = (char)value;
	}
	return new String(array);
}
}
