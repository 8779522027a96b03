/*
 * Serializes the 'obji' panorama record: six header shorts, three ints for duration, columns and
 * rows, fourteen floats for pan, tilt, field of view, view center and rates, then two setting
 * ints. Most fields start from the QtConstants defaults; callers supply the duration, the default
 * pan and tilt, and in one constructor the column count. create uses the three-argument form, so
 * columns stays at PANORAMA_COLUMNS. Besides writing bytes, this class changes shared static
 * state: the four-argument constructor may raise AtomData.mode and writeContents may flip
 * MainFrame.toggleFlag.
 */
package movie.export;

import java.io.DataOutput;
import java.io.IOException;

import unnamed.MainFrame;

class PanoramaAtom extends AtomData {
	
	short version = ATOM_VERSION;
	short flags = ATOM_FLAGS;
	
	short movieType = PANORAMA_MOVIE_TYPE;
	short viewStateCount = PANORAMA_VIEW_STATE_COUNT;
	short defaultViewState = PANORAMA_DEFAULT_VIEW_STATE;
	short mouseDownViewState = PANORAMA_MOUSE_DOWN_VIEW_STATE;
	
	int viewDuration;
	int columns = PANORAMA_COLUMNS;
	int rows = PANORAMA_ROWS;
	
	float mouseMotionScale = PANORAMA_MOUSE_MOTION_SCALE;
	float minPan = PANORAMA_MIN_PAN;
	float maxPan = PANORAMA_MAX_PAN;
	float defaultPan;
	float minTilt = PANORAMA_MIN_TILT;
	float maxTilt = PANORAMA_MAX_TILT;
	float defaultTilt;
	float minFieldOfView = PANORAMA_MIN_FIELD_OF_VIEW;
	float fieldOfView = PANORAMA_FIELD_OF_VIEW;
	float defaultFieldOfView = PANORAMA_DEFAULT_FIELD_OF_VIEW;
	
	float defaultViewCenterH = PANORAMA_DEFAULT_VIEW_CENTER_H;
	float defaultViewCenterV = PANORAMA_DEFAULT_VIEW_CENTER_V;
	float viewRate = PANORAMA_VIEW_RATE;
	float frameRate = PANORAMA_FRAME_RATE;
	
	int animationSettings = PANORAMA_ANIMATION_SETTINGS;
	int controlSettings = PANORAMA_CONTROL_SETTINGS;

	PanoramaAtom(int viewDuration, float defaultPan, float defaultTilt, int columns) {
		int mode = AtomData.mode;
		
		this.columns = columns;
		this.viewDuration = viewDuration;
		this.defaultPan = defaultPan;
		this.defaultTilt = defaultTilt;
		
		// When the flag is set, mode goes up by one from the value read on entry, e.g. 0 becomes
		// 1, which changes the branches later taken by HotSpotAtom, QtUtil.toPString and the other
		// readers of mode.
		if(MainFrame.toggleFlag) {
			mode++;
			AtomData.mode = mode;
		}
		
	}
	
	PanoramaAtom(int viewDuration, float defaultPan, float defaultTilt) {
		this.viewDuration = viewDuration;
		this.defaultPan = defaultPan;
		this.defaultTilt = defaultTilt;
	}
	
	@Override
	int getType() {
		return FOURCC_obji;
	}
	
	@Override
	void writeContents(DataOutput out) throws IOException {
		
		int mode = AtomData.mode;		
		
		out.writeShort(version);
		out.writeShort(flags);
		
		out.writeShort(movieType);
		out.writeShort(viewStateCount);
		
		out.writeShort(defaultViewState);
		out.writeShort(mouseDownViewState);
		
		out.writeInt(viewDuration);
		
		out.writeInt(columns);
		
		out.writeInt(rows);
		
		// writeFloat stores the IEEE 754 bits of each float as four big-endian bytes.
		out.writeFloat(mouseMotionScale);
		out.writeFloat(minPan);
		out.writeFloat(maxPan);
		
		out.writeFloat(defaultPan);
		
		out.writeFloat(minTilt);
		
		out.writeFloat(maxTilt);
		
		out.writeFloat(defaultTilt);
		
		out.writeFloat(minFieldOfView);
		out.writeFloat(fieldOfView);
		out.writeFloat(defaultFieldOfView);
		
		out.writeFloat(defaultViewCenterH);
		out.writeFloat(defaultViewCenterV);
		out.writeFloat(viewRate);
		out.writeFloat(frameRate);
		
		
		// The record totals 88 bytes: 6 shorts, 3 ints, 14 floats and 2 ints.
		out.writeInt(animationSettings);
		out.writeInt(controlSettings);
		
		// The flag flips only when mode was nonzero when this write began, so with mode 0
		// toggleFlag is left as it is.
		if(mode != 0) {
			MainFrame.toggleFlag = !MainFrame.toggleFlag;
		}
	}
	
	static byte[] create(int viewDuration, float defaultPan, float defaultTilt) {
		
		return (new PanoramaAtom(viewDuration, defaultPan, defaultTilt)).toBytes();
	}
}
