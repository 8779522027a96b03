package movie.export;

import java.io.DataOutput;
import java.io.IOException;

class SizeAtom extends AtomData {

	short version = 2;
	short flags = 0;
	
	int width;
	int height;
	int value1 = 0;
	int value2 = 0;
	int value3 = 0;

	SizeAtom(int width, int height) {
		this.width = width;
		this.height = height;
	}
	
	int getType() {
		return FOURCC_vrsc;
	}
	
	void writeContents(DataOutput dataoutput) throws IOException {
		
		dataoutput.writeShort(version);
		dataoutput.writeShort(flags);
		
		dataoutput.writeInt(width);
		dataoutput.writeInt(height);
		dataoutput.writeInt(value1);
		dataoutput.writeInt(value2);
		dataoutput.writeInt(value3);
	}
	
	static byte[] create(int width, int height) {
		return ((new SizeAtom(width, height)).toBytes());
	}

}
