package zenriria;

// Closes the dialog once its status is set, so that a modal caller goes on
class StatusUpdater implements Runnable {
    private final CaptureDialogBase dialog;

    StatusUpdater(CaptureDialogBase dialog) {
        this.dialog = dialog;
    }

    public void run() {
        dialog.dispose();
    }
}
