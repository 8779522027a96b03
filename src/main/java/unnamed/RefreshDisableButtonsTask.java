package unnamed;

class RefreshDisableButtonsTask implements Runnable {
    private final RefreshThread target;

    RefreshDisableButtonsTask(RefreshThread target) {
        this.target = target;
    }

    public void run() {
        RefreshThread.getFrame(target).copyButton.setEnabled(false);
        RefreshThread.getFrame(target).pasteButton.setEnabled(false);
        RefreshThread.getFrame(target).cutButton.setEnabled(false);
        RefreshThread.getFrame(target).undoButton.setEnabled(false);
        RefreshThread.getFrame(target).redoButton.setEnabled(false);
        RefreshThread.getFrame(target).deleteButton.setEnabled(false);
        RefreshThread.getFrame(target).zoomInButton.setEnabled(false);
        RefreshThread.getFrame(target).zoomOutButton.setEnabled(false);
        RefreshThread.getFrame(target).fitButton.setEnabled(false);
        RefreshThread.getFrame(target).rotateButton.setEnabled(false);
        RefreshThread.getFrame(target).flipButton.setEnabled(false);
        RefreshThread.getFrame(target).cropButton.setEnabled(false);
        RefreshThread.getFrame(target).resizeButton.setEnabled(false);
        RefreshThread.getFrame(target).sortButton.setEnabled(false);
        RefreshThread.getFrame(target).filterButton.setEnabled(false);
        RefreshThread.getFrame(target).exportButton.setEnabled(false);
        RefreshThread.getFrame(target).previewButton.setEnabled(false);
        RefreshThread.getFrame(target).saveButton.setEnabled(false);
    }
}
