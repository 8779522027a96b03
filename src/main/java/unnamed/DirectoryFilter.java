/*
 * Accepts a listed name only if it is a directory that holds both required files, so File.list
 * leaves out any folder missing either one.
 */
package unnamed;

import java.io.File;
import java.io.FilenameFilter;

class DirectoryFilter implements FilenameFilter
{
	public boolean accept(File parentFile, String name)
	{
		boolean result = false;
		// Building the path from the absolute parent means the check does not depend on the
		// working directory.
		File toBeTested = new File( parentFile.getAbsolutePath(), name );
		result = toBeTested.isDirectory();
		// must contain the first required file
		if (result == true) {
			final String FIRST_FILENAME = decodeString("");
			result = new File(new File(parentFile.getAbsoluteFile(), name), FIRST_FILENAME).exists();
		}
		// must contain the second required file
		if (result == true) {
			final String SECOND_FILENAME = decodeString("");
			result = new File(new File(parentFile.getAbsoluteFile(), name), SECOND_FILENAME).exists();
		}
		return result;
	}
	/**
	 * Flips each character with a key picked by its index modulo 5, using this class's own five
	 * keys. Empty input returns at once.
	 */
	private static String decodeString(String encoded) {
		if (encoded.isEmpty()) return encoded;
		char chars[] = encoded.toCharArray();
		int length = chars.length;
		int i = 0;
		// a single character is decoded before the end check
		boolean checkEnd = length > 1;
		while (true) {
			if (checkEnd) {
				if (i >= length) {
					return new String(chars);
				}
				checkEnd = false;
				continue;
			}
			int key;
			switch (i % 5) {
			case 0: key = 0x6f;break;
			case 1: key = 0x58;break;
			case 2: key = 0x4e;break;
			case 3: key = 0x5d;break;
			default: key = 0x79;break;
			}
			chars[i] ^= key;
			i++;
			checkEnd = true;
		}
	}

}
