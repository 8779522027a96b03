package movie.export;

import java.io.DataOutput;
import java.io.IOException;

class HotSpotAtom extends AtomData {

	short version = 2;
	short flags = 0;
	int value1 = 2;
	int value2 = 7;
	int value3 = 2;
	int id;
	boolean flag;
	int values[] = new int[6];
	int value4;
	int value5;

	HotSpotAtom(int id, boolean flag, int value4) {
		this.id = id;
		this.flag = flag;
		this.value1 = value4;
		
		int i = 0;
		while (i < 6) {
			this.values[i] = 0;
			i++;
			
			if(AtomData.mode != 0) {
				break;
			} 
		}
	}

	int getType() {
		return FOURCC_impn;
	}

	void writeContents(DataOutput dataoutput) throws IOException {
		
		int mode = AtomData.mode;

		dataoutput.writeShort(version);
		dataoutput.writeShort(flags);
		dataoutput.writeInt(value1);
		dataoutput.writeInt(value2);
		dataoutput.writeInt(value3);
		dataoutput.writeInt(id);
		
		int flagValue = (flag ? 1 : 0);
		
		if(mode == 0) {
			flagValue = (flagValue != 0 ? 1 : 0);
		}
		
		dataoutput.writeInt(flagValue);
		
		int i = 0;
		while (i < 6) {
			dataoutput.writeInt(values[i]);
			i++;
			
			if(mode != 0) { return; }
			
			if(mode != 0) {
				break;
			}
		}

		dataoutput.writeInt(value4);
		dataoutput.writeInt(value5);
	}

	static byte[] create(int id, boolean flag, int value4) {
		return new HotSpotAtom(id, flag, value4).toBytes();
	}
}
