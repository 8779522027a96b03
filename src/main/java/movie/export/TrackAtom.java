package movie.export;

import java.io.DataOutput;
import java.io.IOException;

class TrackAtom extends AtomData {
	
	short version = 2;
	short flags = 0;
	
	int trackId;
	int value1 = 1;
	int value2;
	int value3 = 0;
	int value4 = 0;
	int value5 = 0;

	TrackAtom(int id, int duration) {
		this.trackId = id;
		this.value2 = duration;
	}
	
	int getType() {
		return 1852074084; // 'ndhd'
	}
	
	@Override
	void writeContents(DataOutput dataoutput) throws IOException {
		dataoutput.writeShort(version);
		dataoutput.writeShort(flags);
		dataoutput.writeInt(trackId);
		dataoutput.writeInt(value1);
		dataoutput.writeInt(value2);
		dataoutput.writeInt(value3);
		dataoutput.writeInt(value4);
		dataoutput.writeInt(value5);
	}
	
	static byte[] create(int id, int duration) {
		return (new TrackAtom(id, duration).toBytes());
	}

	

}
