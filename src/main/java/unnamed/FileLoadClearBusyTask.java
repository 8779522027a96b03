package unnamed;

class FileLoadClearBusyTask implements Runnable {
    private final FileLoadThread target;

    FileLoadClearBusyTask(FileLoadThread target) {
        this.target = target;
    }

    public void run() {
        FileLoadThread.getFrame(target).setBusy(false);
    }
}
