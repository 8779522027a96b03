/*
 * Plain int constants that classes implementing QtConstants reach without qualification, since
 * QtConstants extends this interface: the INDEX values count from 1 to 5, and each FLAG value is a
 * single bit from 1 up to 64.
 */
package movie.export;

public interface TrackFlags {
	
	public static final int INDEX_1 = 1;
	public static final int INDEX_2 = 2;
	public static final int INDEX_3 = 3;
	public static final int INDEX_4 = 4;
	public static final int INDEX_5 = 5;
	
	public static final int FLAG_1 = 0x0001;
	public static final int FLAG_2 = 0x0002;
	public static final int FLAG_4 = 0x0004;
	public static final int FLAG_8 = 0x0008;
	public static final int FLAG_16 = 0x0010;
	public static final int FLAG_32 = 0x0020;
	public static final int FLAG_64 = 0x0040;
}
