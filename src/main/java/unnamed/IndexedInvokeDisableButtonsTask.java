/*
 * Runnable that disables the previous and next buttons of the owner that InvokeThread's static
 * getOwner returns for IndexedInvokeThread's target.
 */
package unnamed;

class IndexedInvokeDisableButtonsTask implements Runnable {
    private final IndexedInvokeThread target;

    IndexedInvokeDisableButtonsTask(IndexedInvokeThread target) {
        this.target = target;
    }

    public void run() {
        IndexedInvokeThread.getOwner(target).prevButton.setEnabled(false);
        IndexedInvokeThread.getOwner(target).nextButton.setEnabled(false);
    }
}
