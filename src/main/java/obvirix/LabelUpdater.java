/*
 * Runnable passed to SwingUtilities.invokeLater, so that the owner's updateLabels runs on the
 * event thread.
 */
package obvirix;

class LabelUpdater implements Runnable {
    private final SnapshotThread owner;

    LabelUpdater(final SnapshotThread owner) {
        this.owner = owner;
    }

    public void run() {
        owner.updateLabels();
    }
}
