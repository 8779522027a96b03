// Stand-in for QuickTime for Java, which no registry serves: a QT atom container, serialised as QuickTime has it: a 12-byte
// header, the root atom 'sean', and atoms of a 20-byte header (size, type, id, reserved, child count,
// reserved) followed by their children or their data.
package quicktime.std.movies;

import java.nio.ByteBuffer;
import java.util.List;

import quicktime.QTException;
import quicktime.util.QTHandleRef;

public class AtomContainer extends QTHandleRef {
	static final int SEAN = 0x7365616e;

	private final Atom root = new Atom(SEAN, 1, null);

	public AtomContainer() throws QTException {
		super(new byte[0]);
		bytes = serialise();
	}

	public Atom insertChild(Atom parent, int type, int id, int index) throws QTException {
		return insert(parent, new Atom(type, id == 0 ? uniqueId(parent, type) : id, null), index);
	}

	public Atom insertChild(Atom parent, int type, int id, int index, byte[] data) throws QTException {
		return insert(parent, new Atom(type, id == 0 ? uniqueId(parent, type) : id, data.clone()), index);
	}

	private Atom insert(Atom parent, Atom atom, int index) throws QTException {
		Atom into = parent == null ? root : parent;
		if (into.data != null) {
			throw new QTException(-2100);
		}
		atom.parent = into;
		// The index here counts among all of the parent's children, whereas QuickTime counts it
		// among the parent's children of the same type; an index outside 1 to the child count
		// appends the atom.
		if (index >= 1 && index <= into.children.size()) {
			into.children.add(index - 1, atom);
		} else {
			into.children.add(atom);
		}
		bytes = serialise();
		return atom;
	}

	private int uniqueId(Atom parent, int type) {
		int id = 1;
		for (Atom a : (parent == null ? root : parent).children) {
			if (a.type == type && a.id >= id) {
				id = a.id + 1;
			}
		}
		return id;
	}

	/** The number of children of the type, or of all children for type 0. */
	public int countChildrenOfType(Atom parent, int type) throws QTException {
		int count = 0;
		for (Atom a : (parent == null ? root : parent).children) {
			if (type == 0 || a.type == type) {
				count++;
			}
		}
		return count;
	}

	/** The child after current, the first for null; null after the last. */
	public Atom nextChildAnyType(Atom parent, Atom current) throws QTException {
		List<Atom> children = (parent == null ? root : parent).children;
		int next = current == null ? 0 : children.indexOf(current) + 1;
		if (current != null && next == 0) {
			return null;
		}
		return next < children.size() ? children.get(next) : null;
	}

	public static AtomContainer fromQTHandle(QTHandleRef handle) throws QTException {
		AtomContainer container = new AtomContainer();
		ByteBuffer b = ByteBuffer.wrap(handle.getBytes());
		try {
			if (b.getInt(16) != SEAN) {
				throw new QTException(-2100);
			}
			read(b, 12, container.root);
		} catch (IndexOutOfBoundsException e) {
			throw new QTException(-2100);
		}
		container.bytes = container.serialise();
		return container;
	}

	private static void read(ByteBuffer b, int at, Atom atom) {
		int end = at + b.getInt(at);
		int childCount = b.getShort(at + 14);
		int child = at + 20;
		for (int i = 0; i < childCount; i++) {
			int size = b.getInt(child);
			Atom c;
			if (b.getShort(child + 14) == 0) {
				byte[] data = new byte[size - 20];
				System.arraycopy(b.array(), child + 20, data, 0, data.length);
				c = new Atom(b.getInt(child + 4), b.getInt(child + 8), data);
			} else {
				c = new Atom(b.getInt(child + 4), b.getInt(child + 8), null);
				read(b, child, c);
			}
			c.parent = atom;
			atom.children.add(c);
			child += size;
		}
	}

	private byte[] serialise() {
		ByteBuffer b = ByteBuffer.allocate(12 + size(root));
		b.position(12);
		write(b, root);
		return b.array();
	}

	private static int size(Atom atom) {
		int size = 20 + (atom.data == null ? 0 : atom.data.length);
		for (Atom child : atom.children) {
			size += size(child);
		}
		return size;
	}

	private static void write(ByteBuffer b, Atom atom) {
		atom.number = b.position();
		b.putInt(size(atom)).putInt(atom.type).putInt(atom.id).putShort((short) 0)
				.putShort((short) atom.children.size()).putInt(0);
		if (atom.data != null) {
			b.put(atom.data);
		}
		for (Atom child : atom.children) {
			write(b, child);
		}
	}
}
