package unnamed;

import java.util.ArrayList;

import otherapi32.PsVisit;

/**
 * The names and ids of the machine's processes, as the native process list gives them.
 */
public class ProcessList {
	private static ArrayList names = new ArrayList();
	private static ArrayList ids = new ArrayList();

	/** Reads the process list again; without the native library it stays empty. */
	public static synchronized void refresh() {
		ArrayList newNames = new ArrayList();
		ArrayList newIds = new ArrayList();
		try {
			PsVisit.enumPs(newNames, newIds);
		} catch (UnsatisfiedLinkError e) {
			// no native library: the lists stay empty
		}
		names = newNames;
		ids = newIds;
	}

	/** The index of the process of that name, -1 when none runs. */
	public static synchronized int indexOfName(String name) {
		return names.indexOf(name);
	}
}
