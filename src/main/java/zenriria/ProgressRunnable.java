package zenriria;

// Shows a percentage on the export dialog's progress bar
class ProgressRunnable implements Runnable {
    private final MovieExportDialog dialog;
    private final int value;

    ProgressRunnable(MovieExportDialog dialog, int value) {
        this.dialog = dialog;
        this.value = value;
    }

    public void run() {
        dialog.progressBar.setValue(value);
        dialog.progressBar.setString(String.valueOf(value));
    }
}
