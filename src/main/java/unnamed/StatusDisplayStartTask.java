/*
 * Runnable with no state of its own that only calls the static StatusDisplay.start.
 */
package unnamed;

class StatusDisplayStartTask implements Runnable {
    public void run() {
        StatusDisplay.start();
    }
}
