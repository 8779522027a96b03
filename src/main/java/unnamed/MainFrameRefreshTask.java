/*
 * Runnable that passes its MainFrame to the static MainFrame.refreshFrame each time it runs.
 */
package unnamed;

class MainFrameRefreshTask implements Runnable {
    private final MainFrame target;

    MainFrameRefreshTask(MainFrame target) {
        this.target = target;
    }

    public void run() {
        MainFrame.refreshFrame(target);
    }
}
