package app.media;

// Repaints the progress bar of a ProgressDialog at once
class ProgressUpdater implements Runnable {
    private final ProgressDialog dialog;

    ProgressUpdater(ProgressDialog dialog) {
        this.dialog = dialog;
    }

    public void run() {
        dialog.progressBar.paintImmediately(dialog.progressBar.getVisibleRect());
    }
}
