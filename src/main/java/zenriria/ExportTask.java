package zenriria;

// Exports the chosen frames of the movie, then ends the dialog
class ExportTask implements Runnable {
    private final MovieExportDialog dialog;

    ExportTask(MovieExportDialog dialog) {
        this.dialog = dialog;
    }

    public void run() {
        try {
            dialog.exportFrames(dialog.mediaName);
            dialog.finish(1);
        } catch (Exception e) {
            e.printStackTrace();
            dialog.finish(0);
        }
    }
}
