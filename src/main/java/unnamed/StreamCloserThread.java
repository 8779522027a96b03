package unnamed;

import java.io.PrintStream;

/**
 * Thread that closes PrintStream 'stream'
 *  when run.  Utility class.
 */
class StreamCloserThread extends Thread {

    private final PrintStream stream;

    /**
     * Constructor.  Sets target to be closed.
     */
    StreamCloserThread(PrintStream stream) {
        this.stream = stream;
    }

    /** Runs this thread.  Executed when the 'start' method is used. */
    public void run() {
        stream.close();
    }
}
