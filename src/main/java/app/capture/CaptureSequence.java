/*
 * Runs a timed camera capture on its own thread in four steps: it probes the camera twice and
 * checks remaining frames, takes shotCount shots on one repeating SnapshotThread while mapping
 * each shot to a time slot, checks the camera's frame count, then saves each frame through a
 * SaveThread into the user directory. Callers construct it, may call setOwner to parent its
 * dialogs, then start it. Another thread can end the run with abort and read how it ended through
 * isStopped and isFinished. Any timeout or failure shows a dialog, calls abort(true) and returns
 * early.
 */
package app.capture;

import obvirix.CameraQuery;
import obvirix.SaveThread;
import obvirix.SnapshotThread;

import java.awt.Window;
import java.io.File;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JOptionPane;

import unnamed.Config;
import unnamed.DirectoryResolver;
import unnamed.ProcessList;
import unnamed.ProgressDialog;
import unnamed.MainFrame;

public class CaptureSequence extends Thread {
    /**
     * Filled by run() with the slot index chosen for each shot, so it must hold at least shotCount
     * entries; the saving step reads it in reverse to name files.
     */
    int[] results;

    int shotCount;

    JComponent panel, progressPanel;

    /**
     * stopped is set by abort and again at the end of saving; finished becomes true only when
     * run() reaches its last line, and abort(true) clears it.
     */
    boolean stopped = false, finished = false;

    SnapshotThread worker = null;

    Window owner = null;

    float intervalSeconds;

    /**
     * Shared by all instances: each constructor inverts it when MainFrame.switchFlag is true, and
     * run() copies it once at its start. When the copy is set, run() flips MainFrame.switchFlag,
     * skips the modulo wrap of slot numbers and saves no files.
     */
    public static boolean flagged = false;

    public CaptureSequence(float intervalSeconds, int shotCount, int[] results) {
        this(intervalSeconds, shotCount, results, null, null);
    }

    public CaptureSequence(float intervalSeconds, int shotCount, int[] results, JComponent panel, JComponent progressPanel) {
        // Read before the possible toggle below, so the new static value is always the opposite of
        // this copy.
        boolean flagged = CaptureSequence.flagged;
        this.intervalSeconds = intervalSeconds;
        this.shotCount = shotCount;
        this.results = results;
        this.panel = panel;
        this.progressPanel = progressPanel;

        if (MainFrame.switchFlag)
            CaptureSequence.flagged = !flagged;
    }

    public void run() {
        boolean flagged = CaptureSequence.flagged;
        // Marks which slot indexes already hold a shot; Java starts every entry false, and when
        // flagged the loop only flips MainFrame.switchFlag once before breaking.
        boolean[] shotTaken = new boolean[shotCount];
        for (int i = 0; i < shotCount; i++) {
            shotTaken[i] = false;
            if (flagged) {
                MainFrame.switchFlag = !MainFrame.switchFlag;
                break;
            }
        }

        int shottedCount = 0;
        // Milliseconds per slot, e.g. 2.0 seconds and 4 shots give 500; intervalSeconds*1000 must
        // be at least shotCount, since a value truncated to 0 makes realTime / interval below
        // throw ArithmeticException.
        long interval = (long) (intervalSeconds *1000 / shotCount);

        // 第1阶段检测相机状态
        {

            int state = 0;
            // Runs two probe snapshots one after the other, each created with 10000; a timeout on
            // either ends the run before any shot is taken.
            for(int i =0;i<2;i++){
                SnapshotThread snapshotThread = new SnapshotThread(10000);
                snapshotThread.start();
                System.out.println(decryptString(""));
                state = snapshotThread.getStatus();
                // Polls every millisecond while the probe is READY or RUNNING; any other status
                // leaves the labelled loop, and only TIMEOUT is handled as an error.
                out:
                while (true) {
                    switch (state){
                        case SnapshotThread.STATE_READY:
                        case SnapshotThread.STATE_RUNNING:
                            try {
                                Thread.currentThread().sleep(1);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            state=snapshotThread.getStatus();
                            break;
                        default:
                            break out;
                    }
                }
                System.out.println(decryptString(""));
                if (state==SnapshotThread.STATE_TIMEOUT){
                    JOptionPane.showMessageDialog(owner,decryptString(""),decryptString(""),JOptionPane.ERROR_MESSAGE);
                    snapshotThread.interrupt();
                    snapshotThread=null;
                    Config.setCameraBusy(false);
                    abort(true);
                    return;
                }
            }
            System.out.println(decryptString(""));
            if (!stopped) {
                int freeMemory = CameraQuery.getFreeMemory();
                int leftFrames = CameraQuery.getLeftFrames();
                // Warns only when fewer frames remain than shots requested; choosing No aborts,
                // while Yes or closing the dialog (CLOSED_OPTION) lets the capture go on.
                if (leftFrames < shotCount) {
                    int res = JOptionPane.showConfirmDialog(owner,
                            decryptString("") +
                                    freeMemory + decryptString("") +
                                    decryptString("") + leftFrames + decryptString("") +
                                    decryptString(""), decryptString(""),
                            JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
                    if (res == JOptionPane.NO_OPTION) {
                        abort(true);
                        return;
                    }
                }
            }
        }

        // 第2阶段拍摄
        long startTime = System.currentTimeMillis();
        // Each pass waits for the previous capture, picks its slot from elapsed time, waits for
        // that slot's scheduled time, records the slot and resets the worker for the next shot.
        for (int i = 0; i < shotCount && !stopped; i++) {

            if (i == 0) {
                // The first shot starts the one worker in MODE_REPEAT that every later shot reuses
                // through reset(); its slot index stays 0.
                worker = new SnapshotThread(panel, 0, progressPanel, 0, SnapshotThread.MODE_REPEAT, 10000);
                worker.start();
            }
            else {
                while ((worker.getStatus() != SnapshotThread.STATE_DONE) && (worker.getStatus() != SnapshotThread.STATE_TIMEOUT) && !stopped) {
                    try {
                        Thread.currentThread().sleep(1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // A stop during the wait returns at once, leaving finished false.
                if (stopped)
                    return;

                if (worker.getStatus() != SnapshotThread.STATE_TIMEOUT) {
                    long realTime = System.currentTimeMillis() - startTime;

                    System.out.println(realTime + decryptString("") + interval);

                    // Counts whole intervals already passed, e.g. startTime 0, interval 500 and
                    // realTime 1200 give extShot 2, so the slot advances by 3.
                    long extShot = realTime / interval;
                    System.out.println(decryptString("") + extShot);
                    shottedCount += ((extShot + 1));

                    // Unless flagged, wraps the slot back into 0..shotCount-1, e.g. slot 5 with 4
                    // shots becomes 1.
                    if (!flagged && (shottedCount - shotCount >= 0)) {
                        shottedCount %= shotCount;
                    }

                    // 跳过已拍摄的位置，超出末尾时回到开头
                    while (shotTaken[shottedCount]) {
                        // extShot grows with each skipped slot so the schedule below moves by the
                        // same number of intervals; at pass i only i slots are marked, so a free
                        // slot is always found.
                        extShot++;
                        shottedCount++;
                        if (shottedCount >= shotCount) {
                            shottedCount = 0;
                        }
                    }

                    long rst;

                    System.out.println(decryptString("") + (extShot + 1) * interval);
                    // Moves startTime to the chosen slot's scheduled time, e.g. 0 + 3 * 500 = 1500
                    // in the example above, which becomes the base for the next pass's elapsed
                    // time.
                    startTime += ((extShot + 1) * interval);

                    // 仅在提前时等待到预定时间
                    rst = System.currentTimeMillis() - startTime;
                    // Exits once the clock is no more than 2 ms before the target or already past
                    // it, so a late shot is never held back further.
                    while (Math.abs(rst) > 2) {
                        if (rst >= 0)
                            break;
                        rst = System.currentTimeMillis() - startTime;
                        try {
                            Thread.currentThread().sleep(1);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }

                    System.out.println(decryptString("") + startTime + decryptString("") + System.currentTimeMillis() + decryptString("") + rst);
                }
                else {
                    JOptionPane.showMessageDialog(owner, decryptString(""),
                            decryptString(""), JOptionPane.ERROR_MESSAGE);
                    // The worker is detached before the interrupt, so abort(true) finds it null
                    // and does not call setStopped on it.
                    SnapshotThread failedWorker = worker;
                    worker = null;
                    failedWorker.interrupt();
                    abort(true);
                    Config.setCameraBusy(false);
                    return;
                }
            }

            // Records the slot this shot landed in; the break just after leaves that slot unmarked
            // when stopped.
            results[i] = shottedCount;
            System.out.println(decryptString("") + shottedCount + decryptString(""));
            if (stopped)
                break;

            // Top and bottom values carry shots done and shots left, e.g. 2 and 2 after pass i=1
            // of 4; reset() follows, before the next pass waits on the worker's status.
            worker.setTopValue(i + 1);
            worker.setBottomValue(shotCount - i - 1);
            System.out.println(shotCount - i - 1);
            worker.reset();

            shotTaken[shottedCount] = true;
        }

        if (worker != null) {
            // Holds setStopped back until the last shot reaches DONE or TIMEOUT, or a stop
            // arrives.
            while ((worker.getStatus() != SnapshotThread.STATE_DONE) && (worker.getStatus() != SnapshotThread.STATE_TIMEOUT) && !stopped) {
                try {
                    Thread.currentThread().sleep(1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        if (worker != null)
            worker.setStopped(true);

        System.out.println(decryptString(""));

        if (stopped)
            return;
        // 第3阶段查询相机空间
        int placeLeft;
        {
            // The total frame count is also the first frame number handed to SaveThread below;
            // fewer frames than shots aborts.
            if ((placeLeft = CameraStates.getTotalFrames()) < shotCount) {
                JOptionPane.showMessageDialog(owner, decryptString(""),
                        decryptString(""), JOptionPane.ERROR_MESSAGE);
                abort(true);
                return;
            }
        }

        String savedPath = DirectoryResolver.resolveDirectory(DirectoryResolver.USER_DIR).getAbsolutePath();


        // 第4阶段保存文件
        ProgressDialog saveProgressDialog;
        {
            // owner must be a JDialog or null here, or the cast throws ClassCastException.
            saveProgressDialog = new ProgressDialog((JDialog) owner, decryptString(""), decryptString(""));
            saveProgressDialog.setPercentShown(true);

            // Progress is truncated to int at each step, e.g. 3 shots give 33, 66 and 99 before
            // the final 100.
            float progressSegment = 100.0f / shotCount;
            int currentProgress = 0;
            saveProgressDialog.startProgress(currentProgress);

            // Nothing is saved when flagged; otherwise frame placeLeft - i is paired with
            // results[shotCount - i - 1], e.g. with 40 frames and 4 shots frame 40 takes the last
            // shot's slot and frame 37 the first.
            for (int i = 0;!stopped && i < shotCount && !flagged; i++) {
                if (!stopped) {
                    String name = String.valueOf(results[shotCount - i - 1]);
                    // One- and two-digit slot numbers get a prefix; three digits or more pass
                    // through unchanged.
                    switch (name.length()) {
                        case 1:
                            name = decryptString("") + name;
                            break;
                        case 2:
                            name = decryptString("") + name;
                            break;
                        case 3:
                    }
                    SaveThread saveThread = new SaveThread(placeLeft - i,
                            savedPath +
                                    File.separator +
                                    name + decryptString(""), 60000);
                    saveThread.start();

                    // 等待保存线程结束
                    while ((saveThread.getStatus() != SaveThread.STATE_DONE) && (saveThread.getStatus() != SaveThread.STATE_TIMEOUT)) {
                        try {
                            Thread.currentThread().sleep(1);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // The wait above does not check stopped, so a started save always runs to DONE
                    // or TIMEOUT; TIMEOUT or FAILED closes the dialog and aborts.
                    int saveStatus = saveThread.getStatus();
                    if ((saveStatus == SaveThread.STATE_TIMEOUT) || (saveStatus == SaveThread.STATE_FAILED)) {
                        JOptionPane.showMessageDialog(owner, decryptString(""),
                                decryptString(""), JOptionPane.ERROR_MESSAGE);
                        saveProgressDialog.close();
                        saveThread = null;
                        abort(true);
                        return;
                    }

                    currentProgress = (int) (currentProgress + progressSegment);
                    saveProgressDialog.startProgress(currentProgress);
                }
                else
                    break;
            }

            // A stop closes the dialog; otherwise it shows 100 and stays open unless flagged.
            if (stopped)
                saveProgressDialog.close();
            else {
                saveProgressDialog.startProgress(100);
                if (flagged)
                    saveProgressDialog.close();
            }

            saveProgressDialog = null;
            // stopped is also set after a completed save, so isStopped alone cannot tell success
            // from abort; isFinished does.
            stopped = true;
        }

        finished = true;
    }

    public void setOwner(Window owner) {
        this.owner = owner;
    }

    /**
     * abort(false) only clears the stopped flag; abort(true) also stops the worker, refreshes the
     * process list to show a notice when a named process is found, and clears finished.
     */
    public void abort(boolean stopped) {
        this.stopped = stopped;
        if (worker != null && stopped) {
            worker.setStopped(true);
        }

        if (!stopped)
            return;

        ProcessList.refresh();
        if (ProcessList.indexOfName(decryptString("")) != -1) {
            JOptionPane.showMessageDialog(owner, decryptString(""),
                    decryptString(""), JOptionPane.INFORMATION_MESSAGE);
        }
        finished = false;
    }

    public boolean isStopped() {
        return stopped;
    }

    public boolean isFinished(){
        return finished;
    }



    // 按位置循环异或解码字符串
    private static String decryptString(String encrypted) {
        // The early return is needed because the do-while body runs before its test and would
        // index chars[0] of an empty array.
        if (encrypted.isEmpty()) return encrypted;
        char[] chars = encrypted.toCharArray();
        int i = 0;
        do {
            // Each character is XORed with a key picked by its position modulo 5, so applying the
            // method twice restores the input.
            chars[i] = (char) (chars[i] ^ ((i % 5) == 0 ? 8 : (i % 5) == 1 ? 87 : (i % 5) == 2 ? 25 : (i % 5) == 3 ? 94 : 72));
            i++;
        } while (i < chars.length);
        return new String(chars);
    }
}
