/*
 * Runnable that re-enables the previous and next buttons of the IndexedInvokeThread's owner, the
 * inverse of IndexedInvokeDisableButtonsTask.
 */
package unnamed;

class IndexedInvokeEnableButtonsTask implements Runnable {
    private final IndexedInvokeThread target;

    IndexedInvokeEnableButtonsTask(IndexedInvokeThread target) {
        this.target = target;
    }

    public void run() {
        IndexedInvokeThread.getOwner(target).prevButton.setEnabled(true);
        IndexedInvokeThread.getOwner(target).nextButton.setEnabled(true);
    }
}
