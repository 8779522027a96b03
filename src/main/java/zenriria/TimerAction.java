package zenriria;

import quicktime.app.time.Ticklish;

// Follows the movie's time for the export dialog
class TimerAction implements Ticklish {
    private final MovieExportDialog dialog;

    TimerAction(MovieExportDialog dialog, Object unused) {
        this.dialog = dialog;
    }

    public boolean tickle(float errorRate, int time) {
        dialog.updateProgress(time);
        return true;
    }
}
