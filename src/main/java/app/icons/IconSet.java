/*
 * Builds a fixed table of Swing icons that loads once when the class is first used. Each numbered
 * field makes a file path by joining two strings run through decode around the platform's file
 * separator, then hands that path to an ImageIcon. The named fields after the table reuse the
 * instance already in icon1, so they add no new loading. Touching any static member starts class
 * initialization, which runs every field initializer from top to bottom before anything else in
 * the class can be used. The one mutable piece of state is the ready flag, which this class only
 * declares.
 */
package app.icons;

import java.io.File;

import javax.swing.ImageIcon;

/**
 * Holds only static members and is never instantiated here, so callers reach every icon through
 * the class name, and all callers share the same ImageIcon objects.
 */
public class IconSet {

	/**
	 * Starts out false, the default for a static boolean, and nothing in this class assigns it, so
	 * any change comes from code elsewhere. Because it is public and not volatile, a write on one
	 * thread carries no promise of being seen by another thread unless that code synchronizes.
	 */
	public static boolean ready;

	/**
	 * The path is the decoded first string, then File.separator (a backslash on Windows and a
	 * slash elsewhere), then the decoded second string. ImageIcon(String) reads the image from
	 * that file and waits for it to load. A relative path resolves against the process's working
	 * directory. A missing or unreadable file throws nothing: the icon reports
	 * MediaTracker.ERRORED from getImageLoadStatus and a width and height of -1.
	 */
	public static final ImageIcon icon1 = new ImageIcon(
			new StringBuffer(decode("")).append(File.separator).append(decode("")).toString());
	/**
	 * Follows the same pattern as icon1, with its own pair of strings. Each field builds its own
	 * StringBuffer, so no builder is shared between fields or held after the path string is made.
	 */
	public static final ImageIcon icon2 = new ImageIcon(
			new StringBuffer(decode("")).append(File.separator).append(decode("")).toString());
	public static final ImageIcon icon3 = new ImageIcon(
			new StringBuffer(decode("")).append(File.separator).append(decode("")).toString());
	public static final ImageIcon icon4 = new ImageIcon(
			new StringBuffer(decode("")).append(File.separator).append(decode("")).toString());
	public static final ImageIcon icon5 = new ImageIcon(
			new StringBuffer(decode("")).append(File.separator).append(decode("")).toString());
	public static final ImageIcon icon6 = new ImageIcon(
			new StringBuffer(decode("")).append(File.separator).append(decode("")).toString());
	public static final ImageIcon icon7 = new ImageIcon(
			new StringBuffer(decode("")).append(File.separator).append(decode("")).toString());
	public static final ImageIcon icon8 = new ImageIcon(
			new StringBuffer(decode("")).append(File.separator).append(decode("")).toString());
	public static final ImageIcon icon9 = new ImageIcon(
			new StringBuffer(decode("")).append(File.separator).append(decode("")).toString());
	public static final ImageIcon icon10 = new ImageIcon(
			new StringBuffer(decode("")).append(File.separator).append(decode("")).toString());
	public static final ImageIcon icon11 = new ImageIcon(
			new StringBuffer(decode("")).append(File.separator).append(decode("")).toString());
	public static final ImageIcon icon12 = new ImageIcon(
			new StringBuffer(decode("")).append(File.separator).append(decode("")).toString());
	public static final ImageIcon icon13 = new ImageIcon(
			new StringBuffer(decode("")).append(File.separator).append(decode("")).toString());
	public static final ImageIcon icon14 = new ImageIcon(
			new StringBuffer(decode("")).append(File.separator).append(decode("")).toString());
	public static final ImageIcon icon15 = new ImageIcon(
			new StringBuffer(decode("")).append(File.separator).append(decode("")).toString());
	public static final ImageIcon icon16 = new ImageIcon(
			new StringBuffer(decode("")).append(File.separator).append(decode("")).toString());
	public static final ImageIcon icon17 = new ImageIcon(
			new StringBuffer(decode("")).append(File.separator).append(decode("")).toString());
	public static final ImageIcon icon18 = new ImageIcon(
			new StringBuffer(decode("")).append(File.separator).append(decode("")).toString());
	public static final ImageIcon icon19 = new ImageIcon(
			new StringBuffer(decode("")).append(File.separator).append(decode("")).toString());
	public static final ImageIcon icon20 = new ImageIcon(
			new StringBuffer(decode("")).append(File.separator).append(decode("")).toString());
	public static final ImageIcon icon21 = new ImageIcon(
			new StringBuffer(decode("")).append(File.separator).append(decode("")).toString());
	public static final ImageIcon icon22 = new ImageIcon(
			new StringBuffer(decode("")).append(File.separator).append(decode("")).toString());
	/**
	 * Field initializers run in the order they appear in the file, so an exception from decode or
	 * from the ImageIcon constructor here would stop initialization partway through the table. The
	 * class would then throw ExceptionInInitializerError on first use and NoClassDefFoundError on
	 * every later use.
	 */
	public static final ImageIcon icon23 = new ImageIcon(
			new StringBuffer(decode("")).append(File.separator).append(decode("")).toString());
	public static final ImageIcon icon24 = new ImageIcon(
			new StringBuffer(decode("")).append(File.separator).append(decode("")).toString());
	public static final ImageIcon icon25 = new ImageIcon(
			new StringBuffer(decode("")).append(File.separator).append(decode("")).toString());
	public static final ImageIcon icon26 = new ImageIcon(
			new StringBuffer(decode("")).append(File.separator).append(decode("")).toString());
	public static final ImageIcon icon27 = new ImageIcon(
			new StringBuffer(decode("")).append(File.separator).append(decode("")).toString());
	public static final ImageIcon icon28 = new ImageIcon(
			new StringBuffer(decode("")).append(File.separator).append(decode("")).toString());
	public static final ImageIcon icon29 = new ImageIcon(
			new StringBuffer(decode("")).append(File.separator).append(decode("")).toString());
	public static final ImageIcon icon30 = new ImageIcon(
			new StringBuffer(decode("")).append(File.separator).append(decode("")).toString());
	public static final ImageIcon icon31 = new ImageIcon(
			new StringBuffer(decode("")).append(File.separator).append(decode("")).toString());
	public static final ImageIcon icon32 = new ImageIcon(
			new StringBuffer(decode("")).append(File.separator).append(decode("")).toString());
	public static final ImageIcon icon33 = new ImageIcon(
			new StringBuffer(decode("")).append(File.separator).append(decode("")).toString());
	public static final ImageIcon icon34 = new ImageIcon(
			new StringBuffer(decode("")).append(File.separator).append(decode("")).toString());
	public static final ImageIcon icon35 = new ImageIcon(
			new StringBuffer(decode("")).append(File.separator).append(decode("")).toString());
	public static final ImageIcon icon36 = new ImageIcon(
			new StringBuffer(decode("")).append(File.separator).append(decode("")).toString());
	public static final ImageIcon icon37 = new ImageIcon(
			new StringBuffer(decode("")).append(File.separator).append(decode("")).toString());
	public static final ImageIcon icon38 = new ImageIcon(
			new StringBuffer(decode("")).append(File.separator).append(decode("")).toString());
	public static final ImageIcon icon39 = new ImageIcon(
			new StringBuffer(decode("")).append(File.separator).append(decode("")).toString());
	public static final ImageIcon icon40 = new ImageIcon(
			new StringBuffer(decode("")).append(File.separator).append(decode("")).toString());
	public static final ImageIcon icon41 = new ImageIcon(
			new StringBuffer(decode("")).append(File.separator).append(decode("")).toString());
	public static final ImageIcon icon42 = new ImageIcon(
			new StringBuffer(decode("")).append(File.separator).append(decode("")).toString());
	public static final ImageIcon icon43 = new ImageIcon(
			new StringBuffer(decode("")).append(File.separator).append(decode("")).toString());
	public static final ImageIcon icon44 = new ImageIcon(
			new StringBuffer(decode("")).append(File.separator).append(decode("")).toString());
	public static final ImageIcon icon45 = new ImageIcon(
			new StringBuffer(decode("")).append(File.separator).append(decode("")).toString());
	public static final ImageIcon icon46 = new ImageIcon(
			new StringBuffer(decode("")).append(File.separator).append(decode("")).toString());
	public static final ImageIcon icon47 = new ImageIcon(
			new StringBuffer(decode("")).append(File.separator).append(decode("")).toString());
	public static final ImageIcon icon48 = new ImageIcon(
			new StringBuffer(decode("")).append(File.separator).append(decode("")).toString());
	public static final ImageIcon icon49 = new ImageIcon(
			new StringBuffer(decode("")).append(File.separator).append(decode("")).toString());
	/**
	 * Each icon loads in turn while the class initializes, and the ImageIcon constructor blocks
	 * until its image is done. So the first code to touch IconSet pays for all one hundred ten
	 * loads at once, on whatever thread it runs, which may be the Swing event thread.
	 */
	public static final ImageIcon icon50 = new ImageIcon(
			new StringBuffer(decode("")).append(File.separator).append(decode("")).toString());
	public static final ImageIcon icon51 = new ImageIcon(
			new StringBuffer(decode("")).append(File.separator).append(decode("")).toString());
	public static final ImageIcon icon52 = new ImageIcon(
			new StringBuffer(decode("")).append(File.separator).append(decode("")).toString());
	public static final ImageIcon icon53 = new ImageIcon(
			new StringBuffer(decode("")).append(File.separator).append(decode("")).toString());
	public static final ImageIcon icon54 = new ImageIcon(
			new StringBuffer(decode("")).append(File.separator).append(decode("")).toString());
	public static final ImageIcon icon55 = new ImageIcon(
			new StringBuffer(decode("")).append(File.separator).append(decode("")).toString());
	public static final ImageIcon icon56 = new ImageIcon(
			new StringBuffer(decode("")).append(File.separator).append(decode("")).toString());
	public static final ImageIcon icon57 = new ImageIcon(
			new StringBuffer(decode("")).append(File.separator).append(decode("")).toString());
	public static final ImageIcon icon58 = new ImageIcon(
			new StringBuffer(decode("")).append(File.separator).append(decode("")).toString());
	public static final ImageIcon icon59 = new ImageIcon(
			new StringBuffer(decode("")).append(File.separator).append(decode("")).toString());
	public static final ImageIcon icon60 = new ImageIcon(
			new StringBuffer(decode("")).append(File.separator).append(decode("")).toString());
	public static final ImageIcon icon61 = new ImageIcon(
			new StringBuffer(decode("")).append(File.separator).append(decode("")).toString());
	public static final ImageIcon icon62 = new ImageIcon(
			new StringBuffer(decode("")).append(File.separator).append(decode("")).toString());
	public static final ImageIcon icon63 = new ImageIcon(
			new StringBuffer(decode("")).append(File.separator).append(decode("")).toString());
	public static final ImageIcon icon64 = new ImageIcon(
			new StringBuffer(decode("")).append(File.separator).append(decode("")).toString());
	public static final ImageIcon icon65 = new ImageIcon(
			new StringBuffer(decode("")).append(File.separator).append(decode("")).toString());
	public static final ImageIcon icon66 = new ImageIcon(
			new StringBuffer(decode("")).append(File.separator).append(decode("")).toString());
	public static final ImageIcon icon67 = new ImageIcon(
			new StringBuffer(decode("")).append(File.separator).append(decode("")).toString());
	public static final ImageIcon icon68 = new ImageIcon(
			new StringBuffer(decode("")).append(File.separator).append(decode("")).toString());
	public static final ImageIcon icon69 = new ImageIcon(
			new StringBuffer(decode("")).append(File.separator).append(decode("")).toString());
	public static final ImageIcon icon70 = new ImageIcon(
			new StringBuffer(decode("")).append(File.separator).append(decode("")).toString());
	public static final ImageIcon icon71 = new ImageIcon(
			new StringBuffer(decode("")).append(File.separator).append(decode("")).toString());
	public static final ImageIcon icon72 = new ImageIcon(
			new StringBuffer(decode("")).append(File.separator).append(decode("")).toString());
	public static final ImageIcon icon73 = new ImageIcon(
			new StringBuffer(decode("")).append(File.separator).append(decode("")).toString());
	public static final ImageIcon icon74 = new ImageIcon(
			new StringBuffer(decode("")).append(File.separator).append(decode("")).toString());
	public static final ImageIcon icon75 = new ImageIcon(
			new StringBuffer(decode("")).append(File.separator).append(decode("")).toString());
	public static final ImageIcon icon76 = new ImageIcon(
			new StringBuffer(decode("")).append(File.separator).append(decode("")).toString());
	public static final ImageIcon icon77 = new ImageIcon(
			new StringBuffer(decode("")).append(File.separator).append(decode("")).toString());
	public static final ImageIcon icon78 = new ImageIcon(
			new StringBuffer(decode("")).append(File.separator).append(decode("")).toString());
	public static final ImageIcon icon79 = new ImageIcon(
			new StringBuffer(decode("")).append(File.separator).append(decode("")).toString());
	/**
	 * Because these fields are static final, no code can assign them later. The ImageIcon objects
	 * themselves stay mutable, for example through setImage, and any such change is seen by every
	 * user of the field.
	 */
	public static final ImageIcon icon80 = new ImageIcon(
			new StringBuffer(decode("")).append(File.separator).append(decode("")).toString());
	public static final ImageIcon icon81 = new ImageIcon(
			new StringBuffer(decode("")).append(File.separator).append(decode("")).toString());
	public static final ImageIcon icon82 = new ImageIcon(
			new StringBuffer(decode("")).append(File.separator).append(decode("")).toString());
	public static final ImageIcon icon83 = new ImageIcon(
			new StringBuffer(decode("")).append(File.separator).append(decode("")).toString());
	public static final ImageIcon icon84 = new ImageIcon(
			new StringBuffer(decode("")).append(File.separator).append(decode("")).toString());
	public static final ImageIcon icon85 = new ImageIcon(
			new StringBuffer(decode("")).append(File.separator).append(decode("")).toString());
	public static final ImageIcon icon86 = new ImageIcon(
			new StringBuffer(decode("")).append(File.separator).append(decode("")).toString());
	public static final ImageIcon icon87 = new ImageIcon(
			new StringBuffer(decode("")).append(File.separator).append(decode("")).toString());
	public static final ImageIcon icon88 = new ImageIcon(
			new StringBuffer(decode("")).append(File.separator).append(decode("")).toString());
	public static final ImageIcon icon89 = new ImageIcon(
			new StringBuffer(decode("")).append(File.separator).append(decode("")).toString());
	public static final ImageIcon icon90 = new ImageIcon(
			new StringBuffer(decode("")).append(File.separator).append(decode("")).toString());
	public static final ImageIcon icon91 = new ImageIcon(
			new StringBuffer(decode("")).append(File.separator).append(decode("")).toString());
	public static final ImageIcon icon92 = new ImageIcon(
			new StringBuffer(decode("")).append(File.separator).append(decode("")).toString());
	public static final ImageIcon icon93 = new ImageIcon(
			new StringBuffer(decode("")).append(File.separator).append(decode("")).toString());
	public static final ImageIcon icon94 = new ImageIcon(
			new StringBuffer(decode("")).append(File.separator).append(decode("")).toString());
	public static final ImageIcon icon95 = new ImageIcon(
			new StringBuffer(decode("")).append(File.separator).append(decode("")).toString());
	public static final ImageIcon icon96 = new ImageIcon(
			new StringBuffer(decode("")).append(File.separator).append(decode("")).toString());
	public static final ImageIcon icon97 = new ImageIcon(
			new StringBuffer(decode("")).append(File.separator).append(decode("")).toString());
	public static final ImageIcon icon98 = new ImageIcon(
			new StringBuffer(decode("")).append(File.separator).append(decode("")).toString());
	public static final ImageIcon icon99 = new ImageIcon(
			new StringBuffer(decode("")).append(File.separator).append(decode("")).toString());
	public static final ImageIcon icon100 = new ImageIcon(
			new StringBuffer(decode("")).append(File.separator).append(decode("")).toString());
	public static final ImageIcon icon101 = new ImageIcon(
			new StringBuffer(decode("")).append(File.separator).append(decode("")).toString());
	public static final ImageIcon icon102 = new ImageIcon(
			new StringBuffer(decode("")).append(File.separator).append(decode("")).toString());
	public static final ImageIcon icon103 = new ImageIcon(
			new StringBuffer(decode("")).append(File.separator).append(decode("")).toString());
	public static final ImageIcon icon104 = new ImageIcon(
			new StringBuffer(decode("")).append(File.separator).append(decode("")).toString());
	public static final ImageIcon icon105 = new ImageIcon(
			new StringBuffer(decode("")).append(File.separator).append(decode("")).toString());
	public static final ImageIcon icon106 = new ImageIcon(
			new StringBuffer(decode("")).append(File.separator).append(decode("")).toString());
	public static final ImageIcon icon107 = new ImageIcon(
			new StringBuffer(decode("")).append(File.separator).append(decode("")).toString());
	public static final ImageIcon icon108 = new ImageIcon(
			new StringBuffer(decode("")).append(File.separator).append(decode("")).toString());
	public static final ImageIcon icon109 = new ImageIcon(
			new StringBuffer(decode("")).append(File.separator).append(decode("")).toString());
	/**
	 * This is the last numbered icon. The named aliases below refer only to icon1, so no field in
	 * this file refers to any other numbered field, including this one.
	 */
	public static final ImageIcon icon110 = new ImageIcon(
			new StringBuffer(decode("")).append(File.separator).append(decode("")).toString());

	// the names under which ImageChooserDialog asks for icons; which numbered icon each one is is not
	// known, and all of them load from the same hidden path
	public static final ImageIcon cropHandleIcon = icon1;
	/**
	 * Each of these fields copies the reference in icon1, so all of them are the same object. For
	 * example, cropHandleIcon == nextRolloverIcon is true. These lines must stay below icon1: a
	 * simple-name reference to a static field declared further down is an illegal forward
	 * reference and will not compile.
	 */
	public static final ImageIcon cropHandleActiveIcon = icon1;
	/**
	 * This is the same instance as the line above. A component given this as its normal icon and
	 * nextPressedIcon as its pressed icon draws the same image in both states.
	 */
	public static final ImageIcon nextIcon = icon1;
	public static final ImageIcon nextPressedIcon = icon1;
	public static final ImageIcon nextRolloverIcon = icon1;
	/**
	 * The prev group is also icon1, so the prev and next controls draw the same image, and any
	 * resize or setImage on one changes the others too.
	 */
	public static final ImageIcon prevIcon = icon1;
	public static final ImageIcon prevPressedIcon = icon1;
	public static final ImageIcon prevRolloverIcon = icon1;

	// XORs every character with a repeating five-character key; an empty
	// input is returned as it is.
	private static String decode(String input) {
		// The early return is needed because the loop below is a do-while, which runs once before
		// it tests anything. Without this check, an empty input would read arr[0] and throw
		// ArrayIndexOutOfBoundsException. A null input throws NullPointerException here, since
		// isEmpty is called on it.
		if (input.isEmpty()) return input;
		// toCharArray returns a fresh array, so changing arr in place never touches the caller's
		// String.
		char[] arr = input.toCharArray();
		// The length is read once. The loop only rewrites elements and never resizes the array, so
		// this value stays correct for the whole run.
		int length = arr.length;
		// The index starts at zero, so the first character always takes the first key character,
		// and the key's position matches the character's position counted from the start of the
		// string.
		int i = 0;
		// When control gets here, length is at least one, so the first pass is always in range.
		// The test at the bottom stops the loop after index length - 1.
		do {
			char c = arr[i];
			char key;
			// Since i is never negative, i % 5 is always between 0 and 4, so each character
			// position maps to one of five key characters and the pattern repeats every five
			// characters. For example, i = 7 gives 7 % 5 = 2, the third key character, and i = 9
			// gives 4, which falls through to the default branch.
			switch (i % 5) {
			case 0:
				key = '<';
				break;
			case 1:
				key = '/';
				break;
			case 2:
				key = '<';
				break;
			case 3:
				key = '\\';
				break;
			// The default branch covers remainder 4. It also lets the compiler see that key is
			// definitely assigned on every path before the XOR uses it.
			default:
				key = 'a';
				break;
			}
			// XOR of two chars is worked out as an int, then cast back to char. Both values are
			// 16-bit, so the result always fits in 0 to 65535 and nothing is lost. XOR is its own
			// inverse, so decode(decode(s)) returns s for any s: the same method both encodes and
			// decodes.
			arr[i] = (char) (c ^ key);
			// Moving the index forward also moves the key position, so the next character gets the
			// next key character in the cycle.
			i++;
		} while (i < length);
		// The new String copies arr, so the result shares nothing with the array. The returned
		// string has exactly the same length as the input, since the method maps characters one
		// for one.
		return new String(arr);
	}
}
