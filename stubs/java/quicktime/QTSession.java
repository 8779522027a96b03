// Stand-in for QuickTime for Java, which no registry serves: the session, counted by open and close.
package quicktime;

public class QTSession {
	private static int opened;
	private static boolean vrInitialized;
	private static final Object lock = new Object();

	public static synchronized void open() throws QTException {
		opened++;
	}

	/** Opens the session; the flag 1 initialises QTVR too. */
	public static synchronized void open(int flags) throws QTException {
		opened++;
		vrInitialized |= (flags & 1) != 0;
	}

	public static synchronized void close() {
		if (opened > 0 && --opened == 0) {
			vrInitialized = false;
		}
	}

	public static synchronized boolean isInitialized() {
		return opened > 0;
	}

	public static boolean isQTVRAvailable() {
		return true;
	}

	public static synchronized boolean isVRInitialized() {
		return vrInitialized;
	}

	public static Object terminationLock() {
		return lock;
	}

	/** Whether this is the given system: 1 is the Mac OS, 2 Windows; this stand-in runs on neither. */
	public static boolean isCurrentOS(int os) {
		return false;
	}
}
