package unnamed;

class FileProcessDisableButtonsTask implements Runnable {
    private final FileProcessThread target;

    FileProcessDisableButtonsTask(FileProcessThread target) {
        this.target = target;
    }

    public void run() {
        FileProcessThread.getFrame(target).zoomInButton.setEnabled(false);
        FileProcessThread.getFrame(target).zoomOutButton.setEnabled(false);
        FileProcessThread.getFrame(target).rotateButton.setEnabled(false);
        FileProcessThread.getFrame(target).fitButton.setEnabled(false);
        FileProcessThread.getFrame(target).helpButton.setEnabled(false);
        FileProcessThread.getFrame(target).backButton.setEnabled(false);
        FileProcessThread.getFrame(target).nextButton.setEnabled(false);
        FileProcessThread.getFrame(target).prevButton.setEnabled(false);
    }
}
