/*
 * Serializes the record whose type literal is commented 'ndhd': version and flags shorts, then
 * ints for node type, a node id fixed at 1, name atom id, a zero comment id and two reserved
 * zeros, 28 bytes in all.
 */
package movie.export;

import java.io.DataOutput;
import java.io.IOException;

class TrackAtom extends AtomData {
	
	short version = ATOM_VERSION;
	short flags = ATOM_FLAGS;
	
	int nodeType;
	int nodeID = 1;
	int nameAtomID;
	int commentAtomID = 0;
	int reserved1 = 0;
	int reserved2 = 0;

	TrackAtom(int nodeType, int nameAtomID) {
		this.nodeType = nodeType;
		this.nameAtomID = nameAtomID;
	}
	
	int getType() {
		return 1852074084; // 'ndhd'
	}
	
	@Override
	void writeContents(DataOutput out) throws IOException {
		out.writeShort(version);
		out.writeShort(flags);
		out.writeInt(nodeType);
		out.writeInt(nodeID);
		out.writeInt(nameAtomID);
		out.writeInt(commentAtomID);
		out.writeInt(reserved1);
		out.writeInt(reserved2);
	}
	
	static byte[] create(int nodeType, int nameAtomID) {
		return (new TrackAtom(nodeType, nameAtomID).toBytes());
	}

	

}
