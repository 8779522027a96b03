package unnamed;

class RefreshEnableButtonsTask implements Runnable {
    private final RefreshThread target;

    RefreshEnableButtonsTask(RefreshThread target) {
        this.target = target;
    }

    public void run() {
        RefreshThread.getFrame(target).copyButton.setEnabled(true);
        RefreshThread.getFrame(target).pasteButton.setEnabled(true);
        RefreshThread.getFrame(target).cutButton.setEnabled(true);
        RefreshThread.getFrame(target).undoButton.setEnabled(true);
        RefreshThread.getFrame(target).redoButton.setEnabled(true);
        RefreshThread.getFrame(target).deleteButton.setEnabled(true);
        RefreshThread.getFrame(target).zoomInButton.setEnabled(true);
        RefreshThread.getFrame(target).zoomOutButton.setEnabled(true);
        RefreshThread.getFrame(target).fitButton.setEnabled(true);
        RefreshThread.getFrame(target).rotateButton.setEnabled(true);
        RefreshThread.getFrame(target).flipButton.setEnabled(true);
        RefreshThread.getFrame(target).cropButton.setEnabled(true);
        RefreshThread.getFrame(target).resizeButton.setEnabled(true);
        RefreshThread.getFrame(target).sortButton.setEnabled(true);
        RefreshThread.getFrame(target).filterButton.setEnabled(true);
        RefreshThread.getFrame(target).exportButton.setEnabled(true);
        RefreshThread.getFrame(target).previewButton.setEnabled(true);
        RefreshThread.getFrame(target).saveButton.setEnabled(true);
    }
}
