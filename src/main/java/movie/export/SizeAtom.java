/*
 * Serializes the 'vrsc' record: version and flags as shorts, then ints for the name atom id, the
 * default node id and three zeros, 24 bytes in all. create returns the bytes without inserting
 * them into a container.
 */
package movie.export;

import java.io.DataOutput;
import java.io.IOException;

class SizeAtom extends AtomData {

	short version = ATOM_VERSION;
	short flags = ATOM_FLAGS;
	
	int nameAtomID;
	int defaultNodeID;
	int vrWorldFlags = 0;
	int reserved1 = 0;
	int reserved2 = 0;

	SizeAtom(int nameAtomID, int defaultNodeID) {
		this.nameAtomID = nameAtomID;
		this.defaultNodeID = defaultNodeID;
	}
	
	int getType() {
		return FOURCC_vrsc;
	}
	
	void writeContents(DataOutput out) throws IOException {
		
		out.writeShort(version);
		out.writeShort(flags);
		
		out.writeInt(nameAtomID);
		out.writeInt(defaultNodeID);
		out.writeInt(vrWorldFlags);
		out.writeInt(reserved1);
		out.writeInt(reserved2);
	}
	
	static byte[] create(int nameAtomID, int defaultNodeID) {
		return ((new SizeAtom(nameAtomID, defaultNodeID)).toBytes());
	}

}
