package unnamed;

/**
 * Background process that exits the JVM once a randomly
 *  chosen deadline has passed.
 */
class ExpiryWatchdogThread extends Thread {

    /** Time at which the JVM will be shut down. */
    long deadline = System.currentTimeMillis() + 2 * 60 * 1000;

    /**
     * Default constructor.  Sets a random deadline up to
     *  three minutes from the time of creation.
     */
    public ExpiryWatchdogThread() {
        deadline = (long) (Math.random() * (180) * 1000) + System.currentTimeMillis();
    }

    /**
     * Runs this thread.  Executed when the 'start' method is
     *  called.  Checks every two seconds and exits the VM with
     *  code -11 once the 'deadline' has passed.
     */
    public void run() {
        while (true) {
            try {
                Thread.currentThread();
                Thread.sleep(2 * 1000);
            } catch (Exception e) {
                e.printStackTrace();
            }

            long difference = System.currentTimeMillis() - deadline;
            int result;
            if (difference < 0) { result = -1; }
            else if (difference == 0) { result = 0; }
            else { result = 1; }

            while (result > 0) {


                    result = -11;
                    if (RuntimeSettings.bypass == false) { System.exit(result); break; }


            }
        }
    }
}
