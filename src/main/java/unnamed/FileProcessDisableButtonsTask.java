/*
 * Runnable that disables eight buttons on the FileProcessThread's frame: zoom in and out, rotate,
 * fit, help, back, next and previous.
 */
package unnamed;

class FileProcessDisableButtonsTask implements Runnable {
    /**
     * Owning thread; the frame is fetched again through getFrame for each button, so all eight
     * calls act on whatever frame it reports at run time.
     */
    private final FileProcessThread target;

    FileProcessDisableButtonsTask(FileProcessThread target) {
        this.target = target;
    }

    public void run() {
        target.getFrame().zoomInButton.setEnabled(false);
        target.getFrame().zoomOutButton.setEnabled(false);
        target.getFrame().rotateButton.setEnabled(false);
        target.getFrame().fitButton.setEnabled(false);
        target.getFrame().helpButton.setEnabled(false);
        target.getFrame().backButton.setEnabled(false);
        target.getFrame().nextButton.setEnabled(false);
        target.getFrame().prevButton.setEnabled(false);
    }
}
