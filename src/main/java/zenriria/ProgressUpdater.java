/*
 * Holds a progress bar and an integer, and when run writes that integer as both the bar's value
 * and its string. The two package constructors take the bar from a CaptureDialog or a
 * RecordDialog.
 */
package zenriria;

import javax.swing.JProgressBar;

// Shows a percentage on the progress bar of a capture dialog
class ProgressUpdater implements Runnable {
    private final JProgressBar bar;
    private final int value;

    ProgressUpdater(CaptureDialog dialog, int value) {
        this(dialog.pgExport, value);
    }

    ProgressUpdater(RecordDialog dialog, int value) {
        this(dialog.progressBar, value);
    }

    /**
     * Both public constructors delegate here with the dialog's bar.
     */
    private ProgressUpdater(JProgressBar bar, int value) {
        this.bar = bar;
        this.value = value;
    }

    public void run() {
        bar.setValue(value);
        bar.setString(String.valueOf(value));
    }
}
