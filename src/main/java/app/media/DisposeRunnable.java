/*
 * Run later by CaptureFinishCallback; fetches the handler through getApp and disposes it.
 */
package app.media;

//Disposes the handler's window
class DisposeRunnable implements Runnable{
    private final CaptureFinishCallback owner;
    DisposeRunnable(CaptureFinishCallback owner) {
        this.owner = owner;
    }
    public void run() {
        CaptureFinishCallback.getApp(owner).dispose();
    }
}
