package zenriria;

// Shows the movie's current time against its length, in seconds
class ProgressUpdate implements Runnable {
    private final MovieExportDialog dialog;
    private final double current;
    private final double total;

    ProgressUpdate(MovieExportDialog dialog, double current, double total) {
        this.dialog = dialog;
        this.current = current;
        this.total = total;
    }

    public void run() {
        dialog.setStatus(current + "/" + total);
        // the dialog was sized before the text came: it grows with it, so that the preview stays in its row
        if (dialog.statusLabel.getPreferredSize().width > dialog.statusLabel.getWidth()) {
            dialog.pack();
        }
    }
}
