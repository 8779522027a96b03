package movie.export;

import java.io.DataOutput;
import java.io.IOException;

import unnamed.MainFrame;

class PanoramaAtom extends AtomData {
	
	short version = 2;
	short flags = 0;
	
	short value1 = 1;
	short value2 = 1;
	short value3 = 1;
	short value4 = 1;
	
	int id;
	int value5 = 12;
	int value6 = 1;
	
	float value7 = PANORAMA_VALUE7;
	float value8 = PANORAMA_VALUE8;
	float value9 = PANORAMA_VALUE9;
	float value10;
	float value11 = PANORAMA_VALUE11;
	float value12 = PANORAMA_VALUE12;
	float value13;
	float value14 = PANORAMA_VALUE14;
	float value15 = PANORAMA_VALUE15;
	float value16 = PANORAMA_VALUE16;
	
	float value17 = PANORAMA_VALUE17;
	float value18 = PANORAMA_VALUE18;
	float value19 = PANORAMA_VALUE19;
	float value20 = PANORAMA_VALUE20;
	
	int value21 = 0;
	int value22 = 69;

	PanoramaAtom(int id, float val10, float val13, int val5) {
		int mode = AtomData.mode;
		
		this.value5 = val5;
		this.id = id;
		this.value10 = val10;
		this.value13 = val13;
		
		if(MainFrame.toggleFlag) {
			mode++;
			AtomData.mode = mode;
		}
		
	}
	
	PanoramaAtom(int id, float val10, float val13) {
		this.id = id;
		this.value10 = val10;
		this.value13 = val13;
	}
	
	@Override
	int getType() {
		return FOURCC_obji;
	}
	
	@Override
	void writeContents(DataOutput dataoutput) throws IOException {
		
		int mode = AtomData.mode;		
		
		dataoutput.writeShort(version);
		dataoutput.writeShort(flags);
		
		dataoutput.writeShort(value1);
		dataoutput.writeShort(value2);
		
		dataoutput.writeShort(value3);
		dataoutput.writeShort(value4);
		
		dataoutput.writeInt(id);
		
		dataoutput.writeInt(value5);
		
		dataoutput.writeInt(value6);
		
		dataoutput.writeFloat(value7);
		dataoutput.writeFloat(value8);
		dataoutput.writeFloat(value9);
		
		dataoutput.writeFloat(value10);
		
		dataoutput.writeFloat(value11);
		
		dataoutput.writeFloat(value12);
		
		dataoutput.writeFloat(value13);
		
		dataoutput.writeFloat(value14);
		dataoutput.writeFloat(value15);
		dataoutput.writeFloat(value16);
		
		dataoutput.writeFloat(value17);
		dataoutput.writeFloat(value18);
		dataoutput.writeFloat(value19);
		dataoutput.writeFloat(value20);
		
		
		dataoutput.writeInt(value21);
		dataoutput.writeInt(value22);
		
		if(mode != 0) {
			MainFrame.toggleFlag = !MainFrame.toggleFlag;
		}
	}
	
	static byte[] create(int id, float gfloat, float gfloat2) {
		
		return (new PanoramaAtom(id, gfloat, gfloat2)).toBytes();
	}
}
