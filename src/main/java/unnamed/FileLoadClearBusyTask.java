/*
 * Runnable that clears the busy state of the FileLoadThread's frame through setBusy(false).
 */
package unnamed;

class FileLoadClearBusyTask implements Runnable {
    private final FileLoadThread target;

    FileLoadClearBusyTask(FileLoadThread target) {
        this.target = target;
    }

    public void run() {
        target.getFrame().setBusy(false);
    }
}
