/*
 * Shared constant pool for the export code: a class that implements it sees these names, the
 * constants of the QuickTime standard, VR and sound interfaces, and TrackFlags without
 * qualification. It holds the version and flags written at the head of each atom record, the
 * default field values PanoramaAtom copies, bit and ordinal values, angle conversion factors, and
 * four-character type codes stored as ints.
 */
package movie.export;

import quicktime.sound.SoundConstants;
import quicktime.std.StdQTConstants;
import quicktime.vr.QTVRConstants;

public interface QtConstants extends StdQTConstants, QTVRConstants, SoundConstants, TrackFlags {
	
	static final short ATOM_VERSION = 2;
	static final short ATOM_FLAGS = 0;
	static final int BIT_DEFAULT = 1;
	static final int BIT_0 = 1;
	
	static final int BIT_1 = 2;
	
	/**
	 * Interface fields are implicitly public static final, so the missing static changes nothing.
	 */
	final int BIT_2 = 4;
	static final int BIT_3 = 8;
	
	static final short PANORAMA_COLUMNS = 12;
	static final short PANORAMA_ROWS = 1;
	static final short SHORT_ONE = 1;
	static final short SHORT_ZERO = 0;
	
	static final short SHORT_SIXTY = 60;
	
	static final short PANORAMA_MOVIE_TYPE = 1;
	static final short PANORAMA_VIEW_STATE_COUNT = 1;
	static final short PANORAMA_DEFAULT_VIEW_STATE = 1;
	static final short PANORAMA_MOUSE_DOWN_VIEW_STATE = 1;
	
	/**
	 * PanoramaAtom copies these into its fields as initial values, so changing one changes every
	 * panorama record written from the defaults.
	 */
	static final float PANORAMA_MOUSE_MOTION_SCALE = 180F;
	static final float PANORAMA_MIN_FIELD_OF_VIEW = 8F;
	static final float PANORAMA_MIN_PAN = 0.0F;
	static final float PANORAMA_MAX_PAN = 360F;
	static final float PANORAMA_MIN_TILT = 90F;
	static final float PANORAMA_MAX_TILT = -20F;
	static final float PANORAMA_FIELD_OF_VIEW = 180F;
	static final float PANORAMA_DEFAULT_VIEW_CENTER_H = 0.0F;
	static final float PANORAMA_DEFAULT_FIELD_OF_VIEW = 180F;
	static final float PANORAMA_DEFAULT_VIEW_CENTER_V = 0F;
	static final float FLOAT_ZERO = 0F;
	static final float PANORAMA_VIEW_RATE = 1.0F;
	static final float PANORAMA_FRAME_RATE = 1.0F;
	
	static final int PANORAMA_ANIMATION_SETTINGS = 0;
	static final int PANORAMA_CONTROL_SETTINGS = 69;
	static final int NEGATIVE_ONE = -1;
	static final int NEGATIVE_TWO = -2;
	static final int NEGATIVE_THREE = -3;
	static final int VALUE_3600 = 3600;
	
	/**
	 * Each code packs four ASCII characters into an int, first character in the high byte; 'vrsc'
	 * is 0x76, 0x72, 0x73, 0x63, giving 0x76727363 = 1987212131. QtUtil.fourCCToString and
	 * fourCCFromString convert in both directions.
	 */
	static final int FOURCC_vrsc = 1987212131; // 'vrsc'
	static final int FOURCC_imgp = 1768777584; // 'imgp'
	static final int FOURCC_impn = 1768779886; // 'impn'
	static final int FOURCC_imob = 1768779618; // 'imob'
	static final int FOURCC_vrnp = 1987210864; // 'vrnp'
	static final int FOURCC_vrni = 1987210857; // 'vrni'
	static final int FOURCC_nloc = 1852600163; // 'nloc'
	static final int FOURCC_vrcp = 1987208048; // 'vrcp'
	static final int FOURCC_CURS = 1129665107; // 'CURS'
	static final int FOURCC_crsr = 1668445042; // 'crsr'
	static final int ORDINAL_1 = 1;
	static final int ORDINAL_2 = 2;
	static final int ORDINAL_3 = 3;
	static final int ORDINAL_4 = 4;
	/**
	 * PI, TWO_PI and HALF_PI are rounded to 13 decimal places; RAD_TO_DEG is 180 over PI and
	 * DEG_TO_RAD its reciprocal, so 90 × 0.017453292519943 ≈ 1.5707963, matching HALF_PI.
	 */
	static final double PI = 3.1415926535898D;
	static final double TWO_PI = 6.2831853071796D;
	static final double HALF_PI = 1.5707963267949D;
	static final double RAD_TO_DEG = 57.295779513082D;
	static final double DEG_TO_RAD = 0.017453292519943D;
	static final int TYPE_NONE = 0;
	
	static final int FOURCC_vcyl = 1986230636; // 'vcyl'
	static final int FOURCC_hcyl = 1751349612; // 'hcyl'
	static final int FOURCC_cube = 1668637285; // 'cube'
	
	static final int LEVEL_0 = 0;
	static final int LEVEL_1 = 1;
	static final int LEVEL_2 = 2;
	static final int LEVEL_4 = 4;
	static final int OPTION_1 = 1;
	static final int OPTION_2 = 2;
	static final int OPTION_4 = 4;
	static final int OPTION_32768 = 32768;
	
	static final int FOURCC_vrsg = 1987212135; // 'vrsg'
	static final int FOURCC_vrse = 1987212133; // 'vrse'
	static final int FOURCC_pdat = 1885626740; // 'pdat'
	static final int FOURCC_obji = 1868720745; // 'obji'
	static final int FOURCC_imtr = 1768780914; // 'imtr'
	static final int FOURCC_hstr = 1752396914; // 'hstr'
	static final int FOURCC_arng = 1634889319; // 'arng'
	static final int FOURCC_tref = 1953654118; // 'tref'
	static final int FOURCC_pcon = 1885564782; // 'pcon'
	static final int FOURCC_tcon = 1952673646; // 'tcon'
	static final int FOURCC_fcon = 1717792622; // 'fcon'
	static final int FOURCC_cuvw = 1668642423; // 'cuvw'
	static final int FOURCC_cufa = 1668638305; // 'cufa'
	static final int FOURCC_VRWe = 1448236901; // 'VRWe'
	static final int FOURCC_PRes = 1347577203; // 'PRes'
	static final int FOURCC_ISpe = 1230205029; // 'ISpe'
	static final int FOURCC_Prev = 1349674358; // 'Prev'
	static final int FOURCC_IPre = 1230008933; // 'IPre'
	static final int FOURCC_Blur = 1114404210; // 'Blur'
	/**
	 * The fourth character is a space, which is the low byte 0x20 of 1700885536.
	 */
	static final int FOURCC_eat = 1700885536; // 'eat '
	static final int FOURCC_spit = 1936746868; // 'spit'
	
	/**
	 * 'MooV' and 'moov' differ only in case, yet their ints differ, so matching on these codes is
	 * case-sensitive.
	 */
	static final int FOURCC_MooV = 1299148630; // 'MooV'
	static final int FOURCC_moov = 1836019574; // 'moov'
	static final int FOURCC_vrwe = 1987213157; // 'vrwe'
	
	static final int SETTING_1 = 0x00000001;
	static final int SETTING_2 = 0x00000002;
}
