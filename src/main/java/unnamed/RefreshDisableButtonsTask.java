/*
 * Runnable that disables eighteen buttons on the RefreshThread's frame, covering clipboard, undo
 * and redo, delete, zoom, fit, rotate, flip, crop, resize, sort, filter, export, preview and save.
 * RefreshEnableButtonsTask turns on exactly the same eighteen buttons in the same order, so a
 * button added to one list has to be added to the other or it stays off after a refresh.
 */
package unnamed;

class RefreshDisableButtonsTask implements Runnable {
    /**
     * Thread whose getFrame is called again for each of the eighteen buttons, so every call sees
     * the frame it reports at that moment.
     */
    private final RefreshThread target;

    RefreshDisableButtonsTask(RefreshThread target) {
        this.target = target;
    }

    public void run() {
        target.getFrame().copyButton.setEnabled(false);
        target.getFrame().pasteButton.setEnabled(false);
        target.getFrame().cutButton.setEnabled(false);
        target.getFrame().undoButton.setEnabled(false);
        target.getFrame().redoButton.setEnabled(false);
        target.getFrame().deleteButton.setEnabled(false);
        target.getFrame().zoomInButton.setEnabled(false);
        target.getFrame().zoomOutButton.setEnabled(false);
        target.getFrame().fitButton.setEnabled(false);
        target.getFrame().rotateButton.setEnabled(false);
        target.getFrame().flipButton.setEnabled(false);
        target.getFrame().cropButton.setEnabled(false);
        target.getFrame().resizeButton.setEnabled(false);
        target.getFrame().sortButton.setEnabled(false);
        target.getFrame().filterButton.setEnabled(false);
        target.getFrame().exportButton.setEnabled(false);
        target.getFrame().previewButton.setEnabled(false);
        target.getFrame().saveButton.setEnabled(false);
    }
}
