/*
 * Runs as a self-starting daemon thread that lowers the RecordDialog's progress from 100 toward 0
 * every 100 ms until the dialog reports it is finished.
 */
package zenriria;

// Counts the recording down on the dialog's progress bar until the recording has finished
class RecordTimer extends Thread {
    private final RecordDialog dialog;
    private final int ticks;
    private final int ticksPerSecond;

    RecordTimer(RecordDialog dialog, int ticks, int ticksPerSecond) {
        this.dialog = dialog;
        this.ticks = ticks;
        this.ticksPerSecond = ticksPerSecond;
        setDaemon(true);
        // Starting the thread in the constructor means creating a timer begins the countdown.
        start();
    }

    public void run() {
        long start = System.currentTimeMillis();
        while (!dialog.isFinished()) {
            long elapsed = (System.currentTimeMillis() - start) * ticksPerSecond / 1000;
            // For example, with ticks of 600, ticksPerSecond of 60 and 2500 ms passed, elapsed is
            // 150 and progress is 75. Past the full length, progress stays at 0 until the dialog
            // is finished.
            dialog.setProgress((int) Math.max(0, 100 - elapsed * 100 / Math.max(1, ticks)));
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                // An interrupt ends the countdown without another update.
                return;
            }
        }
    }
}
