/*
 * Runnable that enables the eighteen buttons RefreshDisableButtonsTask disables, on the
 * RefreshThread's frame and in the same order. Each button is switched on without checking whether
 * there is anything to act on, such as a clipboard entry for paste or a step for undo or redo, so
 * any such condition has to be applied after this task runs.
 */
package unnamed;

class RefreshEnableButtonsTask implements Runnable {
    private final RefreshThread target;

    RefreshEnableButtonsTask(RefreshThread target) {
        this.target = target;
    }

    public void run() {
        target.getFrame().copyButton.setEnabled(true);
        target.getFrame().pasteButton.setEnabled(true);
        target.getFrame().cutButton.setEnabled(true);
        target.getFrame().undoButton.setEnabled(true);
        target.getFrame().redoButton.setEnabled(true);
        target.getFrame().deleteButton.setEnabled(true);
        target.getFrame().zoomInButton.setEnabled(true);
        target.getFrame().zoomOutButton.setEnabled(true);
        target.getFrame().fitButton.setEnabled(true);
        target.getFrame().rotateButton.setEnabled(true);
        target.getFrame().flipButton.setEnabled(true);
        target.getFrame().cropButton.setEnabled(true);
        target.getFrame().resizeButton.setEnabled(true);
        target.getFrame().sortButton.setEnabled(true);
        target.getFrame().filterButton.setEnabled(true);
        target.getFrame().exportButton.setEnabled(true);
        target.getFrame().previewButton.setEnabled(true);
        target.getFrame().saveButton.setEnabled(true);
    }
}
