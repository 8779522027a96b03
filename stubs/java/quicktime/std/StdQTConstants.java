// Stand-in for QuickTime for Java, which no registry serves: the standard toolbox constants that the program uses.
package quicktime.std;

public interface StdQTConstants {
	int newMovieActive = 1;
	int seqGrabToDisk = 1;
	int kQTFileTypeJPEG = 0x4A504547;
	int codecMaxQuality = 1023;
}
