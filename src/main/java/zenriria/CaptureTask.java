package zenriria;

// Exports the frames of the recording, then sets the dialog's status
class CaptureTask implements Runnable {
    private final CaptureDialog dialog;

    CaptureTask(CaptureDialog dialog) {
        this.dialog = dialog;
    }

    public void run() {
        try {
            dialog.exportFrames(CaptureDialog.getOutputPrefix(dialog));
            dialog.setStatus(1);
        } catch (Exception e) {
            e.printStackTrace();
            dialog.setStatus(0);
        }
    }
}
