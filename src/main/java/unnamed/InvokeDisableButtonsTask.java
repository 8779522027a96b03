/*
 * Runnable that disables the first and second buttons of the owner returned by
 * InvokeThread.getOwner for its thread.
 */
package unnamed;

class InvokeDisableButtonsTask implements Runnable {
    private final InvokeThread target;

    InvokeDisableButtonsTask(InvokeThread target) {
        this.target = target;
    }

    public void run() {
        InvokeThread.getOwner(target).firstButton.setEnabled(false);
        InvokeThread.getOwner(target).secondButton.setEnabled(false);
    }
}
