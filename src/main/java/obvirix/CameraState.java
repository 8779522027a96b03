/*
 * Status codes 10 to 14 that the camera threads return from getStatus.
 */
package obvirix;

public interface CameraState {
    final int STATE_READY = 10;
    final int STATE_RUNNING = 11;
    final int STATE_DONE = 12;
    final int STATE_FAILED = 13;
    final int STATE_TIMEOUT = 14;

    public int getStatus();
}
