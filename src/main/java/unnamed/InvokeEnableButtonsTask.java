/*
 * Runnable that re-enables the first and second buttons of the InvokeThread's owner, the inverse
 * of InvokeDisableButtonsTask.
 */
package unnamed;

class InvokeEnableButtonsTask implements Runnable {
    private final InvokeThread target;

    InvokeEnableButtonsTask(InvokeThread target) {
        this.target = target;
    }

    public void run() {
        InvokeThread.getOwner(target).firstButton.setEnabled(true);
        InvokeThread.getOwner(target).secondButton.setEnabled(true);
    }
}
