/*
 * Serializes the 'vrsg' string record: id and character count as shorts, then the Pascal-string
 * bytes built by QtUtil.toPString.
 */
package movie.export;

import java.io.DataOutput;
import java.io.IOException;

class NameAtom extends AtomData {
	
	short id;
	short length;
	byte data[];

	NameAtom(int id, String value) {
		this.id = (short)id;
		// This is the Java character count, not the byte length of data.
		this.length = (short)value.length();
		data = QtUtil.toPString(value);
	}
	
	int getType() {
		return FOURCC_vrsg;
	}
	
	void writeContents(DataOutput out) throws IOException {
		out.writeShort(id);
		out.writeShort(length);
		out.write(data);
	}
	
	static byte[] create(short id, String value) {
		return new NameAtom(id, value).toBytes();
	}
}

// name atom format
//short id;
//short stringLength;
//byte stringContents[];
