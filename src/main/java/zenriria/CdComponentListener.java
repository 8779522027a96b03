package zenriria;

// Exports the frames of the recording, then sets the dialog's status
class CdComponentListener implements Runnable {
    private final RecordDialog dialog;

    CdComponentListener(RecordDialog dialog) {
        this.dialog = dialog;
    }

    public void run() {
        try {
            dialog.exportFrames(RecordDialog.getOutputPrefix(dialog));
            dialog.setStatus(1);
        } catch (Exception e) {
            e.printStackTrace();
            dialog.setStatus(0);
        }
    }
}
