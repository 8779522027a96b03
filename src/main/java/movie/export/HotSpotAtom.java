/*
 * Builds the 'impn' record: two header shorts, then ints for imaging mode, valid flags,
 * correction, quality and a 0 or 1 direct-draw value, six imaging property ints and two reserved
 * ints. With mode 0 the result is 56 bytes, 4 + 5·4 + 6·4 + 2·4. create builds one and returns its
 * bytes without inserting them anywhere.
 */
package movie.export;

import java.io.DataOutput;
import java.io.IOException;

class HotSpotAtom extends AtomData {

	short version = ATOM_VERSION;
	short flags = ATOM_FLAGS;
	int imagingMode = 2;
	int imagingValidFlags = 7;
	int correction = 2;
	int quality;
	boolean directDraw;
	int imagingProperties[] = new int[6];
	int reserved1;
	int reserved2;

	HotSpotAtom(int quality, boolean directDraw, int imagingMode) {
		this.quality = quality;
		this.directDraw = directDraw;
		this.imagingMode = imagingMode;
		
		int i = 0;
		while (i < 6) {
			this.imagingProperties[i] = 0;
			i++;
			
			if(AtomData.mode != 0) {
				break;
			} 
		}
	}

	int getType() {
		return FOURCC_impn;
	}

	void writeContents(DataOutput out) throws IOException {
		
		int mode = AtomData.mode;

		out.writeShort(version);
		out.writeShort(flags);
		out.writeInt(imagingMode);
		out.writeInt(imagingValidFlags);
		out.writeInt(correction);
		out.writeInt(quality);
		
		// The boolean becomes 1 or 0 so that it is written as a full four-byte int.
		int flagValue = (directDraw ? 1 : 0);
		
		if(mode == 0) {
			flagValue = (flagValue != 0 ? 1 : 0);
		}
		
		out.writeInt(flagValue);
		
		int i = 0;
		while (i < 6) {
			out.writeInt(imagingProperties[i]);
			i++;
			
			if(mode != 0) { return; }
			
			if(mode != 0) {
				break;
			}
		}

		out.writeInt(reserved1);
		out.writeInt(reserved2);
	}

	static byte[] create(int quality, boolean directDraw, int imagingMode) {
		return new HotSpotAtom(quality, directDraw, imagingMode).toBytes();
	}
}
