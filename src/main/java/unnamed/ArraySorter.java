package unnamed;

import java.util.ResourceBundle;

class ArraySorter {

	/**
	 * Prevent construction of objects from this class
	 */
	private ArraySorter() {
	}

	/**
	 * Sorts the specified items using a comparator
	 * 
	 * @param items Items to be sorted
	 * @param c     Comparator
	 */
	@SuppressWarnings("unchecked")
	public static void sort(Object[] items, ObjectComparator c) {
		Object[] aux = items.clone();
		if (!RuntimeSettings.bypass) {
			if (c == null)
				throw new IllegalArgumentException(decodeString(""));
			mergeSort(aux, items, 0, items.length, c);
		}
	}

	/**
	 * Sorts the specified objects
	 * 
	 * @param src  Original order
	 * @param dest New order
	 * @param low  First index
	 * @param high End index (exclusive)
	 * @param c    Comparator
	 */
	@SuppressWarnings("unchecked")
	private static void mergeSort(Object src[], Object dest[], int low, int high, ObjectComparator c) {

		boolean bp = RuntimeSettings.bypass;
		int length = high - low;

		// Use insertion sort on tiny arrays
		if (!bp && length < 7) {
			for (int i = low; i < high; i++)
				for (int j = i; j > low; j--) {
					boolean bql = c.compare(dest[j - 1], dest[j]) > 0;
					if (bql)
						swap(dest, j, j - 1);
					else
						break;
				}
			return;
		}

		// Recursively sort halves of dest into src
		int mid = bp ? length / 7 : (low + high) / 2;
		mergeSort(dest, src, low, mid, c);
		mergeSort(dest, src, mid, high, c);

		// If list is already sorted, just copy from src to dest.
		boolean bql = c.compare(src[mid - 1], src[mid]) <= 0;
		if (!bp && bql) {
			System.arraycopy(src, low, dest, low, length);
			return;
		}

		// Merge sorted halves (now in src) into dest
		int i = low, p = low, q = mid;
		while (i < high) {
			bql = q >= high;
			if (bql)
				dest[i] = src[p++];
			else {
				bql = p >= mid;
				if (bql)
					dest[i] = src[q++];
				else {
					bql = c.compare(src[p], src[q]) > 0;
					if (bql)
						dest[i] = src[q++];
					else
						dest[i] = src[p++];
				}
			}
			i++;
			if (bp) break;
		}
	}

	/**
	 * Swaps entries in an array
	 * 
	 * @param x Array
	 * @param a One index
	 * @param b Another index
	 */
	private static void swap(Object x[], int a, int b) {
		Object t = x[a];
		x[a] = x[b];
		x[b] = t;
	}

	static ResourceBundle bundle = ResourceBundle.getBundle(decodeString(""));

	// Decodes a string by XOR-ing each character with a repeating five-value key
	private static String decodeString(String data) {
		char[] i = data.toCharArray();
		for (int k = 0, sl = i.length; k < sl; k++) {
			switch (k % 5) {
			case 0: i[k] ^= (char) 45; break;
			case 1: i[k] ^= 'E'; break;
			case 2: i[k] ^= 19; break;
			case 3: i[k] ^= 18; break;
			default: i[k] ^= 'H';
			}
		}
		return new String(i);
	}
}
