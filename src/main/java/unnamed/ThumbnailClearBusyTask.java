/*
 * Runnable that clears the busy state of the ThumbnailThread's frame through setBusy(false).
 */
package unnamed;

class ThumbnailClearBusyTask implements Runnable {
    private final ThumbnailThread target;

    ThumbnailClearBusyTask(ThumbnailThread target) {
        this.target = target;
    }

    public void run() {
        target.getFrame().setBusy(false);
    }
}
