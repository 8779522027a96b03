package obvirix;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import unnamed.Config;
import unnamed.MainFrame;

public class SnapshotThread extends Thread implements CameraState {
    public final static int MODE_SINGLE = 1;
    public final static int MODE_REPEAT = 2;
    int mode;
    int timeout;
    long startTime;
    String topText;
    String bottomText;
    JComponent topLabel;
    JComponent bottomLabel;
    Runnable updater;
    volatile boolean stopped = false;
    volatile boolean pending;
    volatile int state;

    /**
     * Creates a snapshot thread which will snapshot once and return.
     *
     * @param topLabel The label with top value.
     * @param bottomLabel The label with bottom value.
     */
    public SnapshotThread(final JComponent topLabel, final int topValue, final JComponent
            bottomLabel, final int bottomValue) {
        this(topLabel, topValue, bottomLabel, bottomValue, MODE_SINGLE, -1);
    }

    /**
     * Creates a snapshot thread which will snapshot once and return.
     *
     * @param topLabel The label with top value.
     * @param bottomLabel The label with bottom value.
     * @param timeout The timeout time in milliseconds.
     */
    public SnapshotThread(final JComponent topLabel, final int topValue, final JComponent
            bottomLabel, final int bottomValue, final int timeout) {
        this(topLabel, topValue, bottomLabel, bottomValue, MODE_SINGLE, timeout);
    }

    /**
     * Creates a snapshot thread which will snapshot once and return, without
     * updating labels.
     */
    public SnapshotThread() {
        this(null, 0, null, 0, MODE_SINGLE, -1);
    }

    /**
     * Creates a snapshot thread which will snapshot once and return, without
     * updating labels.
     *
     * @param timeout The timeout time in milliseconds.
     */
    public SnapshotThread(final int timeout) {
        this(null, 0, null, 0, MODE_SINGLE, timeout);
    }

    /**
     * Creates a snapshot thread which will snapshot with specific mode and
     * timeout, without updating labels.
     *
     * @param mode SnapshotThread.MODE_SINGLE or
     * SnapshotThread.MODE_REPEAT.
     * @param timeout The timeout time in milliseconds, use 0 or less for
     * none.
     */
    public SnapshotThread(final int mode, final int timeout) {
        this(null, 0, null, 0, mode, timeout);
    }

    /**
     * Creates an auto snapshot thread.
     *
     * @param topLabel The label with top value.
     * @param bottomLabel The label with bottom value.
     * @param mode SnapshotThread.MODE_SINGLE or
     * SnapshotThread.MODE_REPEAT.
     * @param timeout The timeout time in milliseconds, use 0 or less for
     * none.
     */
    public SnapshotThread(final JComponent topLabel, final int topValue, final JComponent
            bottomLabel, final int bottomValue, final int mode, final int timeout) {
        final boolean dev = CameraMethod.busy;
        this.topLabel = topLabel;
        this.topText = String.valueOf(topValue);
        this.bottomLabel = bottomLabel;
        this.bottomText = String.valueOf(bottomValue);
        this.mode = mode;
        this.timeout = timeout;
        this.state = STATE_READY;
        if (!dev) {
            if (this.mode == MODE_REPEAT) {
                pending = false;
                if (dev) {
                    MainFrame.toggleFlag ^= true;
                    pending = true;
                }
            } else {
                this.pending = true;
            }
        } else {
            this.pending = true;
        }
        updater = new LabelUpdater(this);
    }

    public void run() {
        final boolean dev = CameraMethod.busy;
        while (!stopped) {
            startTime = System.currentTimeMillis();
            boolean exit;
            // Wait until the camera is free and a run is pending, or until stopped.
            while (true) {
                ready: {
                    if (!Config.isCameraBusy()) {
                        exit = pending;
                        if (!dev) {
                            if (exit) {
                                break ready;
                            }
                            exit = stopped;
                        }
                    } else {
                        exit = stopped;
                    }
                    if (dev) {
                        break;
                    }
                    if (!exit) {
                        if (!this.pending) {
                            startTime = System.currentTimeMillis();
                        }
                        try {
                            Thread.currentThread().sleep(1);
                        } catch (final Exception e) {
                            e.printStackTrace();
                        }
                        continue;
                    }
                }
                state = STATE_RUNNING;
                exit = stopped;
                break;
            }
            final boolean finished;
            if (!dev) {
                if (!exit) {
                    Config.setCameraBusy(true);
                    CameraMethod.snapshot(); // Just snapshot; the result is ignored.
                    Config.setCameraBusy(false);
                    SwingUtilities.invokeLater(updater);
                }
                finished = mode == MODE_SINGLE;
            } else {
                finished = exit;
            }
            if (finished) {
                stopped = true;
            }
            pending = false;
            state = STATE_DONE;
            if (dev) {
                return;
            }
        }
    }

    public void setTopValue(final int topValue) {
        this.topText = String.valueOf(topValue);
    }

    public void setBottomValue(final int bottomValue) {
        this.bottomText = String.valueOf(bottomValue);
    }

    public void setStopped(final boolean stopped) {
        this.stopped = stopped;
    }

    /**
     * Updates the label settings.
     */
    public void updateLabels() {
        final boolean dev = CameraMethod.busy;
        if (!dev && ((topLabel == null) || (bottomLabel == null))) {
            return;
        }
        boolean isLabel = topLabel instanceof JLabel;
        if (!dev) {
            if (isLabel) {
                ((JLabel) topLabel).setText(topText);
            }
            isLabel = bottomLabel instanceof JLabel;
        }
        if (isLabel) {
            ((JLabel) bottomLabel).setText(bottomText);
        }
    }

    /**
     * Let this thread run again.
     */
    public void reset() {
        this.pending = true;
        this.state = STATE_READY;
    }

    public int getStatus() {
        final boolean dev = CameraMethod.busy;
        int st = this.state;
        if (!dev) {
            if ((st == STATE_RUNNING) && (!dev) && timeout > 0) {
                final long elapsed = System.currentTimeMillis() - startTime;
                final long d =
                        elapsed < timeout ? (-1)
                                : (elapsed == timeout)
                                ? (0)
                                : 1;
                if (!dev) {
                    if (d >= 0) {
                        state = STATE_TIMEOUT;
                        System.out.println("" + System.currentTimeMillis() + "" + startTime);
                    }
                }
            }
            st = state;
        }
        return st;
    }
}
