/*
 * Loads a native library when the class is initialized and exposes two native calls: one fills
 * lists with process names and ids, and one ends a process by its id. decodeString turns the
 * stored strings back into text.
 */
package otherapi32;

import java.util.ArrayList;

public class PsVisit {

	public static boolean s_bLoaded;

	static {
		try {
			System.loadLibrary( decodeString( "") );
		} // try
		catch( UnsatisfiedLinkError e ) {
			System.out.println( decodeString( "") );
		} // catch
		catch( SecurityException e ) {
			e.printStackTrace();
		} // catch
	} // static
	
	/**
	 * Native process enumeration.
	 */
	public static native int enumPs( ArrayList/*String*/ processNames, ArrayList/*integer*/ processIds );
	
	/**
	 * Native process termination.
	 */
	public static native int killPs( int iId );

	// XORs each character with a repeating five-value key
	private static String decodeString(String s) {
		if (s.isEmpty()) return s;
		char[] chars = s.toCharArray();
		int i = 0;
		do {
			switch (i % 5)
			{
				case 0:
					chars[i] = (char)(0x005c ^ chars[i]);
					break;
				case 1:
					chars[i] = (char)(0x0007 ^ chars[i]);
					break;
				case 2:
					chars[i] = (char)(0x000a ^ chars[i]);
					break;
				case 3:
					chars[i] = (char)(0x0042 ^ chars[i]);
					break;
				default:
					chars[i] = (char)(0x0049 ^ chars[i]);
					break;
			}
			i++;
		} while (i < chars.length);
		return new String(chars);
	}
	
} // class PsVisit
