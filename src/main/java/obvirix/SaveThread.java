/*
 * Thread that saves one camera frame slot to a path through the native saveImage and reports
 * CameraState codes. In run, it polls Config's busy flag in 1 ms steps, claims the flag, saves,
 * then releases it. Through getStatus, a run that lasts too long becomes a timeout. In both
 * methods, the CameraMethod.busy switch is read once per call and picks an alternate path.
 */
package obvirix;

import unnamed.Config;
import unnamed.MainFrame;

public class SaveThread extends Thread implements CameraState {
    int timeout;
    long startTime;
    int state = STATE_READY;
    int slot;
    String path;

    public SaveThread(final int slot, final String path, final int timeout) {
        this.slot = slot;
        this.path = path;
        this.timeout = timeout;
    }

    /**
     * A timeout of -1 turns off the timeout check, which applies only when timeout > 0.
     */
    public SaveThread(final int slot, final String path) {
        this(slot, path, -1);
    }

    public void run() {
        final boolean dev = CameraMethod.busy;
        int value;
        state = STATE_RUNNING;
        startTime = System.currentTimeMillis();
        // Wait while the camera is in use, then take it.
        while (true) {
            waiting: {
                if (Config.isCameraBusy()) {
                    try {
                        Thread.currentThread().sleep(1);
                    } catch (final Exception e) {
                        e.printStackTrace();
                        if (dev) {
                            break waiting;
                        }
                        continue;
                    }
                    if (!dev) {
                        continue;
                    }
                    // Alternate path: leaves the wait without claiming the busy flag.
                    break;
                }
            }
            Config.setCameraBusy(true);
            break;
        }
        value = CameraMethod.saveImage(slot, path);
        Config.setCameraBusy(false);
        if (!dev) {
            // A native result of 0 means failure, and any other value means done.
            if (value != 0) {
                state = STATE_DONE;
            } else {
                state = STATE_FAILED;
            }
        }
        if (dev) {
            state = STATE_DONE;
        }
        // When MainFrame.toggleFlag is set, flips the switch for later reads.
        if (MainFrame.toggleFlag) {
            CameraMethod.busy = dev ^ true;
        }
    }

    public int getStatus() {
        final boolean dev = CameraMethod.busy;
        int st = state;
        if (!dev) {
            if ((st == STATE_RUNNING) && (!dev) && timeout > 0 && !dev) {
                final long elapsed = System.currentTimeMillis() - startTime;
                // Gives 1 only when elapsed exceeds timeout. With a timeout of 500, an elapsed
                // time of 500 stays running, while 501 sets STATE_TIMEOUT, which is stored and
                // stays.
                final long d = elapsed < timeout
                        ? (-1)
                        : (elapsed == timeout)
                        ? (0) : 1;
                if (!dev) {
                    if (d > 0) {
                        state = STATE_TIMEOUT;
                    }
                }
            }
            st = state;
        }
        return st;
    }
}
