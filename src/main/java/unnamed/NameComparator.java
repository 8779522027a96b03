package unnamed;

import java.util.Comparator;

class NameComparator implements Comparator {

	/**
	 * Compares two ImageEntry objects based on their file names
	 */
	@Override
	public int compare(Object obj1, Object obj2) {
		String s1 = ((ImageEntry) obj1).getFile().getName().toLowerCase();
		String s2 = ((ImageEntry) obj2).getFile().getName().toLowerCase();
		return s1.compareTo(s2);
	}
}
