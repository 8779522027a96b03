// Stand-in for QuickTime for Java, which no registry serves: an atom of an atom container.
package quicktime.std.movies;

import java.util.ArrayList;
import java.util.List;

public class Atom {
	final int type;
	final int id;
	final byte[] data;
	final List<Atom> children = new ArrayList<Atom>();
	Atom parent;
	int number;

	Atom(int type, int id, byte[] data) {
		this.type = type;
		this.id = id;
		this.data = data;
	}

	/** The atom's place in its container, in the order the atoms are written. */
	public int getAtom() {
		return number;
	}
}
