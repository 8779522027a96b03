/*
 * Receives the end of a capture from QuickTime's sequence grabber and passes it to whichever
 * dialog built the callback. Each constructor sets one dialog and leaves the other null.
 */
package zenriria;

import quicktime.app.sg.SGCaptureCallback;
import quicktime.app.sg.SGDrawer;

// When the recording ends, the dialog goes on to export its frames
class CaptureCallback implements SGCaptureCallback {
    private final CaptureDialog captureDialog;
    private final RecordDialog recordDialog;

    CaptureCallback(CaptureDialog dialog) {
        captureDialog = dialog;
        recordDialog = null;
    }

    CaptureCallback(RecordDialog dialog) {
        captureDialog = null;
        recordDialog = dialog;
    }

    public void finish(SGDrawer drawer) {
        // On either dialog, the finished or recording flag is set before the next step is started.
        if (recordDialog != null) {
            RecordDialog.setFinished(recordDialog, true);
            recordDialog.startCaptureAction();
        } else {
            CaptureDialog.setRecording(captureDialog, false);
            captureDialog.startCapture();
        }
    }
}
