/*
 * Shows a non-modal bar that times a capture recording. When the time is up, it stops QuickTime's
 * drawer and grabber, clears the dialog's recording flag and starts the capture step.
 */
package zenriria;

import java.awt.Dialog;

import javax.swing.JDialog;
import javax.swing.JProgressBar;

import quicktime.QTException;

// Shows the time of a recording and ends it once it has run its length, ticks of 1/ticksPerSecond s
class ProgressDialog extends JDialog implements Runnable {
    private final CaptureDialog dialog;
    private final int ticks;
    private final int ticksPerSecond;
    private final JProgressBar bar = new JProgressBar();

    ProgressDialog(CaptureDialog dialog, int ticks, int ticksPerSecond) {
        super((Dialog) dialog, false);
        this.dialog = dialog;
        this.ticks = ticks;
        this.ticksPerSecond = ticksPerSecond;
        getContentPane().add(bar);
        pack();
        setLocationRelativeTo(dialog);
        setVisible(true);
        // Construction starts the timing thread, so the countdown begins as soon as the dialog is
        // shown.
        new Thread(this).start();
    }

    public void run() {
        long start = System.currentTimeMillis();
        long elapsed = 0;
        while (elapsed < ticks) {
            // Math.max guards the division when ticks is 0, though in that case the loop body
            // never runs.
            bar.setValue((int) (elapsed * 100 / Math.max(1, ticks)));
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                // An interrupt ends the wait early, but the recording is still stopped below.
                break;
            }
            // Converts wall time to ticks. With ticksPerSecond at 60 and 5000 ms passed, elapsed
            // is 300, so for ticks of 600 the bar then shows 50.
            elapsed = (System.currentTimeMillis() - start) * ticksPerSecond / 1000;
        }
        dispose();
        try {
            dialog.getDrawer().stopTasking();
            dialog.getGrabber().stop();
        } catch (QTException e) {
            e.printStackTrace();
        }
        // This line is reached even when stopping throws, since the exception is only printed.
        CaptureDialog.setRecording(dialog, false);
        dialog.startCapture();
    }
}
