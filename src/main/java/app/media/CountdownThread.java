/*
 * Polls the RecorderPanel on its own thread while the recording runs and sets the dialog's
 * percentage from the time elapsed against the expected number of ticks. Once recording stops it
 * hides and disposes the dialog.
 */
package app.media;

// Shows the recording's progress until it ends, then closes the modal progress dialog
class CountdownThread extends Thread {
    private final RecorderPanel panel;
    private final int ticks;
    private final ProgressDialog progress;

    CountdownThread(RecorderPanel panel, int ticks, ProgressDialog progress) {
        this.panel = panel;
        this.ticks = ticks;
        this.progress = progress;
    }

    public void run() {
        long start = System.currentTimeMillis();
        try {
            // Waits until the dialog is shown, so the closing calls at the end cannot come before
            // it opens. The clock starts before this wait, so the wait counts as elapsed time.
            while (!progress.isVisible()) {
                Thread.sleep(20);
            }
            while (panel.isRecording()) {
                // Ticks are sixtieths of a second. For example, 2000 ms gives 2000*60/1000 = 120
                // ticks, and with ticks = 600 the bar shows 120*100/600 = 20.
                long elapsedTicks = (System.currentTimeMillis() - start) * 60 / 1000;
                // Math.max(1, ticks) avoids dividing by zero when ticks is 0 or less, and Math.min
                // keeps the bar at 100 once the expected time has passed.
                progress.setProgress((int) Math.min(100, elapsedTicks * 100 / Math.max(1, ticks)));
                Thread.sleep(100);
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // Runs after an interruption as well, so the dialog is always closed.
        progress.setVisible(false);
        progress.dispose();
    }
}
