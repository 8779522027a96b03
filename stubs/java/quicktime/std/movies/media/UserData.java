// Stand-in for QuickTime for Java, which no registry serves: a movie's user data, items of bytes by four-char type.
package quicktime.std.movies.media;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import quicktime.QTException;
import quicktime.util.QTPointerRef;

public class UserData {
	private final Map<Integer, List<byte[]>> items = new LinkedHashMap<Integer, List<byte[]>>();

	/** Sets item index (1-based) of the type; another index adds the item. */
	public void setDataItem(QTPointerRef data, int type, int index) throws QTException {
		addItem(type, index, data.getBytes());
	}

	public void addItem(int type, int index, byte[] data) {
		List<byte[]> list = items.get(type);
		if (list == null) {
			list = new ArrayList<byte[]>();
			items.put(type, list);
		}
		if (index >= 1 && index <= list.size()) {
			list.set(index - 1, data);
		} else {
			list.add(data);
		}
	}

	public int countType(int type) throws QTException {
		List<byte[]> list = items.get(type);
		return list == null ? 0 : list.size();
	}

	/** The type after the given one, the first for 0, 0 after the last. */
	public int getNextType(int type) throws QTException {
		boolean next = type == 0;
		for (Integer t : items.keySet()) {
			if (next) {
				return t;
			}
			next = t == type;
		}
		return 0;
	}

	public byte[] getDataItem(int type, int index) throws QTException {
		if (index < 1 || index > countType(type)) {
			throw new QTException(-2026);
		}
		return items.get(type).get(index - 1);
	}

	public String getTextAsString(int type, int index, int region) throws QTException {
		return new String(getDataItem(type, index), java.nio.charset.StandardCharsets.ISO_8859_1);
	}
}
