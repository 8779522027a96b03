/*
 * Builds one shared ExtensionFileView when the class loads and fills it with seven icon entries.
 * Each entry pairs a decoded key with an ImageIcon loaded from a decoded directory, joined by the
 * platform separator to a decoded file name.
 */
package app.icons;

import app.ui.ExtensionFileView;

import java.io.File;

import javax.swing.ImageIcon;

public class IconRegistry {
	/**
	 * This field is public and static, so every caller shares this one view, and its entries are
	 * in place as soon as the class is initialised.
	 */
	public static ExtensionFileView registry = new ExtensionFileView();
	static {
		registry.registerIcon(
			decodeString(""),
			new ImageIcon(decodeString("") + File.separator + decodeString("")));
		registry.registerIcon(
			decodeString(""),
			new ImageIcon(decodeString("") + File.separator + decodeString("")));
		registry.registerIcon(
			decodeString(""),
			new ImageIcon(decodeString("") + File.separator + decodeString("")));
		registry.registerIcon(
			decodeString(""),
			new ImageIcon(decodeString("") + File.separator + decodeString("")));
		registry.registerIcon(
			decodeString(""),
			new ImageIcon(decodeString("") + File.separator + decodeString("")));
		registry.registerIcon(
			decodeString(""),
			new ImageIcon(decodeString("") + File.separator + decodeString("")));
		registry.registerIcon(
			decodeString(""),
			new ImageIcon(decodeString("") + File.separator + decodeString("")));
	}

	/**
	 * XORs each character with one of five fixed values picked by position modulo 5, so the
	 * pattern repeats every five characters. Applying it twice returns the input.
	 */
	private static String decodeString(String inp) {
		char[] chars = inp.toCharArray();
		for (int i = 0, n = chars.length; i < n; i++) {
			chars[i] = (char) ((int) chars[i] ^ (int)
				((i % 5 == 0) ? 'j' :
				 (i % 5 == 1) ? 0x04 :
				 (i % 5 == 2) ? '}' :
				 (i % 5 == 3) ? 0x0d :
					 'M'));
		}
		return new String(chars);
	}
}
