/*
 * Orders ImageEntry objects by their file's last-modified time, oldest first, reducing the long
 * difference to -1, 0 or 1.
 */
package unnamed;

import java.util.Comparator;

class FileAgeComparator implements Comparator {

	public int compare(Object o1, Object o2) {
		long a = ((ImageEntry) o1).getFile().lastModified() - ((ImageEntry) o2).getFile().lastModified();
		if (a < 0) {
			return -1;
		} else if (a == 0) {
			return 0;
		} else {
			return 1;
		}
	}
}
