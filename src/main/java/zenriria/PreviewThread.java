/*
 * Repaints the preview canvas of a capture or record dialog every 100 ms for as long as that
 * dialog reports it is running.
 */
package zenriria;

import java.awt.Component;

// Repaints the live preview while the dialog runs
class PreviewThread extends Thread {
    private final CaptureDialog captureDialog;
    private final RecordDialog recordDialog;

    PreviewThread(CaptureDialog dialog) {
        captureDialog = dialog;
        recordDialog = null;
        // The thread is a daemon, so the loop never keeps the JVM alive by itself.
        setDaemon(true);
    }

    PreviewThread(RecordDialog dialog) {
        captureDialog = null;
        recordDialog = dialog;
        setDaemon(true);
    }

    private boolean running() {
        return recordDialog != null ? RecordDialog.isRunning(recordDialog) : CaptureDialog.isRunning(captureDialog);
    }

    public void run() {
        // The canvas is read once, and running() is checked before each repaint. The loop ends
        // within about 100 ms after the dialog stops, or at once on interrupt.
        Component canvas = recordDialog != null ? recordDialog.previewCanvas : captureDialog.previewCanvas;
        while (running()) {
            canvas.repaint();
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                return;
            }
        }
    }
}
