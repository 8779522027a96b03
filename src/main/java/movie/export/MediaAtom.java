package movie.export;

import java.io.DataOutput;
import java.io.IOException;

class MediaAtom extends AtomData {

	short version = 2;
	short flags = 0;
	int id;
	int value1 = 0;
	int value2 = 0;
	int value3 = 0;
	int value4 = 0;

	MediaAtom(int id) {
		this.id = id;
	}
	
	int getType() {
		return FOURCC_nloc;
	}
	
	@Override
	void writeContents(DataOutput dataoutput) throws IOException {
		dataoutput.writeShort(version);
		dataoutput.writeShort(flags);
		dataoutput.writeInt(id);
		dataoutput.writeInt(value1);
		dataoutput.writeInt(value2);
		dataoutput.writeInt(value3);
		dataoutput.writeInt(value4);
	}

	
	
	static byte[] create(int id) {
		return (new MediaAtom(id)).toBytes();
	}
}
