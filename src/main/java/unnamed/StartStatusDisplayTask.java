package unnamed;

class StartStatusDisplayTask implements Runnable {
    public void run() {
        StatusDisplay.start();
    }
}
