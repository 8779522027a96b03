/*
 * Serializes the 'nloc' record: version and flags as shorts, then five ints, the caller's node
 * type followed by four zeros, 24 bytes in all.
 */
package movie.export;

import java.io.DataOutput;
import java.io.IOException;

class MediaAtom extends AtomData {

	short version = ATOM_VERSION;
	short flags = ATOM_FLAGS;
	int nodeType;
	int locationFlags = 0;
	int locationData = 0;
	int reserved1 = 0;
	int reserved2 = 0;

	MediaAtom(int nodeType) {
		this.nodeType = nodeType;
	}
	
	int getType() {
		return FOURCC_nloc;
	}
	
	@Override
	void writeContents(DataOutput out) throws IOException {
		out.writeShort(version);
		out.writeShort(flags);
		out.writeInt(nodeType);
		out.writeInt(locationFlags);
		out.writeInt(locationData);
		out.writeInt(reserved1);
		out.writeInt(reserved2);
	}

	
	
	static byte[] create(int nodeType) {
		return (new MediaAtom(nodeType)).toBytes();
	}
}
