/*
 * A Swing panel that hosts a QuickTime canvas showing live video from a sequence grabber and
 * records that video to a movie file. The constructor builds only the canvas. setupPreview creates
 * the grabber, its video channel and the drawer that paints into the canvas. The record, stop and
 * release methods use these objects, so setupPreview or restartPreview must run first.
 * restartPreview and startRecording both stop the drawer's tasking, switch the grabber's mode and
 * then resume tasking; recordForDuration blocks until recordDone is set through setRecordDone.
 */
package app.media;

import java.awt.FlowLayout;
import java.awt.Button;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.WindowListener;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

import quicktime.QTException;
import quicktime.QTRuntimeException;
import quicktime.QTSession;
import quicktime.app.display.QTCanvas;
import quicktime.app.sg.SGCaptureCallback;
import quicktime.app.sg.SGDrawer;
import quicktime.io.QTFile;
import quicktime.qd.QDGraphics;
import quicktime.qd.QDRect;
import quicktime.std.StdQTConstants;
import quicktime.std.StdQTException;
import quicktime.std.sg.SGVideoChannel;
import quicktime.std.sg.SequenceGrabber;

/**
 * A GUI Canvas to show live preview and do video recording.
 *
 */
public class RecorderPanel extends JPanel implements ComponentListener, StdQTConstants {

    /**
     * Stays null until setupPreview runs; isRecording synchronizes on it, and synchronizing on
     * null throws NullPointerException, so nothing may query the recording state before the
     * preview is set up.
     */
    private SequenceGrabber grabber = null;
    private QTCanvas canvas;
    private QTFile outputFile;
    private SGVideoChannel videoChannel;
    private SGDrawer drawer;
    /**
     * Set true only at the end of setupPreview and never reset in this class, so restartPreview
     * builds the grabber at most once in the non-standalone path.
     */
    private boolean previewActive = false;
    /**
     * Written through setRecordDone while recordForDuration polls it in a sleep loop; volatile
     * makes that write visible to the polling thread, which would otherwise have no reason to
     * reread it.
     */
    private volatile boolean recordDone = false;
    private QDGraphics graphics;
    FlowLayout layout = new FlowLayout();
    static RecorderPanel instance = null;

    /**
     * Requested preview size, 400 by 300, used for the canvas, the channel bounds and the test
     * frame.
     */
    static final int WIDTH = 400;
    static final int HEIGHT = 300;

    public RecorderPanel() {
        try {
            // A layout failure is only printed, so construction continues and the canvas is still
            // created.
            initLayout();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        QTRuntimeException.registerHandler(new QtErrorHandler());

        try {
            canvas = new QTCanvas(
                4, 0.5F, 0.5F);
            // The canvas may grow to 640 by 480 but starts at the same 400 by 300 size requested
            // from the video channel.
            canvas.setMaximumSize(new Dimension(640, 480));
            canvas.setPreferredSize(new Dimension(WIDTH, HEIGHT));
            canvas.setSize(new Dimension(WIDTH, HEIGHT));
            add(decode(""), canvas);
            addComponentListener(this);
        } catch (Exception ex) {
            ex.printStackTrace();
            // If the canvas cannot be built, the QuickTime session is closed and the panel is left
            // without a canvas.
            QTSession.close();
        }
    }

    synchronized void setupPreview()
        throws QTException {
        System.out.println(
            decode(""));

        // Compute a rectangle that is WIDTH x HEIGHT
        @SuppressWarnings("unused")
        QDRect apertureRect = new QDRect(WIDTH, HEIGHT);

        // Create a SequenceGrabber, which is the component used to
        // Allow Preview and Recrd operations.
        grabber = new SequenceGrabber();

        // Create channel.
        videoChannel = new SGVideoChannel(grabber);

        // The channel may not honour these bounds, which is why the real source bounds are read
        // back just below.
        videoChannel.setBounds(new QDRect(WIDTH, HEIGHT));

        // The video rectangle may not be the same as what we requested.
        // Use the following to obtain the actual size from the video channel.
        QDRect videoRect = videoChannel.getSrcVideoBounds();
        System.out.println(
            decode("") +
            videoRect);

        videoChannel.setUsage(7);
        drawer = new SGDrawer(videoChannel);

        // Makes the drawer the canvas client, so frames from the video channel are drawn into this
        // panel.
        canvas.setClient(drawer, true);

        // A SequenceGrabber must be prepared before it can be run.
        grabber.prepare(true, true);
        // prepare must precede this call; previewActive is set only after both succeed, so a
        // failure leaves it false and a later restart tries again.
        grabber.startPreview();
        previewActive = true;
        System.out.println(decode(""));

    }

    /**
     * Restarts the preview, offering a retry on error -9405.
     * Returns true if the last attempt failed.
     */
    synchronized boolean recordWithRetry()
        throws QTException, StdQTException {
        // answer starts at OK and aborted at true so the loop runs at least once; each pass resets
        // them to CANCEL and false, so another attempt happens only when restartPreview failed and
        // the user chose OK. Example: the first try throws error -9405, the user picks OK, the
        // loop repeats; any other error leaves answer at CANCEL and the method returns true.
        int answer = JOptionPane.OK_OPTION;
        boolean aborted = true;
        while ((answer == JOptionPane.OK_OPTION) &&
                   (aborted == true)) {
            answer = JOptionPane.CANCEL_OPTION;
            aborted = false;
            try {
                restartPreview();
            } catch (StdQTException sqtExc) {
                aborted = true;
                int errno = sqtExc.errorCode();
                System.out.println(
                    decode("") +
                    errno);
                if (!ExtractDialog.standalone) {
                    if (errno == -9405) {
                        answer = JOptionPane.showConfirmDialog(null, 
                            decode(""), 
                            decode(""), 
                            JOptionPane.OK_CANCEL_OPTION);
                        System.out.println(decode("") + answer);
                        if (ExtractDialog.standalone) {
                            sqtExc.printStackTrace();
                        }
                    } else {
                        sqtExc.printStackTrace();
                    }
                }
            } catch (Exception exc) {
                // Exceptions other than StdQTException also count as a failed attempt but never
                // show the confirm dialog, so they end the loop.
                aborted = true;
                exc.printStackTrace();
            }

        }
        return aborted;
    }

    synchronized void restartPreview()
        throws QTException, StdQTException {
        System.out
            .println(decode(""));
        
        // When ExtractDialog.standalone is true the lazy setup and the drawer pause are skipped,
        // and previewActive replaces the grabber's own mode query below.
        boolean instantError = ExtractDialog.standalone;
        
        
        if (!instantError) {
            if (!previewActive) {
                setupPreview();
            }
            drawer.stopTasking();
            System.out.println(
                decode("")
            );
        }

        // The grabber is stopped out of preview or record mode before startPreview, and tasking
        // resumes only after the new preview has started.
        if (instantError ? previewActive : grabber.isPreviewMode()) {
            grabber.stop();
            System.out.println(
                decode("")
                );
        } else if (!instantError && grabber.isRecordMode()) {
            grabber.stop();
            System.out.println(
                decode("")
                );
        }

        grabber.startPreview();

        System.out.println(
            decode("")
            );
        drawer.startTasking();
        System.out.println(
            decode("")
            );
    }

    synchronized void startRecording(String movieFileName)
        throws QTException, StdQTException {
        System.out.println(
            decode(""));
        
        boolean softError = ExtractDialog.standalone;

        // Drawing is paused while the grabber switches from preview to recording, and resumes once
        // recording has started.
        drawer.stopTasking();
        System.out.println(
            decode("")
        );
        
        // Holding the grabber's lock makes isRecording wait until the mode switch and startRecord
        // have finished.
        synchronized (grabber) {
            if (softError || grabber.isPreviewMode()) {
                grabber.stop();
                System.out.println(
                    decode("")
                    );
            } else if (softError || grabber.isRecordMode()) {
                grabber.stop();
                System.out.println(
                    decode("")
                    );
            }

            QTFile dataFile = grabber.getDataOutputFile();
            System.out.println(
                decode("") + movieFileName);
            System.out.println(
                new StringBuffer(decode("")).append(dataFile).append("").toString());
            QTFile outputFile = dataFile;
            // An existing output file at the requested path is reused as it is
            if (!softError && outputFile != null && outputFile.isFile() && outputFile.getPath().equals(movieFileName)) {
                System.out.println(
                    new StringBuffer(decode("")).append(dataFile.getAbsolutePath())
                                     .append(decode(""))
                                     .toString());
                System.out.println(
                    decode("")
                    );
            } else {
                if (!softError) {
                    outputFile = new QTFile(movieFileName);
                }
                // seqGrabToDisk, from StdQTConstants, is the output flag passed for the chosen
                // file.
                grabber.setDataOutput(outputFile, 
                                      seqGrabToDisk);
                System.out.println(
                    decode("")
                    );
            }
            grabber.startRecord();
            System.out.println(
                decode("")
                );

            drawer.startTasking();
            System.out.println(
                decode("")
                );
        }

    }

    synchronized void stopIfRecording()
        throws QTException, StdQTException {
        // Recording is left by calling recordWithRetry, which restarts the preview; its failure
        // result is not used here.
        boolean recording = isRecording();
        if (ExtractDialog.standalone == false) {
            if (recording) {
                recordWithRetry();
            } else {
                return;
            }
        }
    }

    /**
     * All four ComponentListener callbacks are empty, so registering the panel as its own listener
     * causes no resizing or other reaction.
     */
    public void componentHidden(ComponentEvent e) {
    }

    public void componentMoved(ComponentEvent e) {
    }

    public void componentResized(ComponentEvent e) {
    }

    public void componentShown(ComponentEvent e) {
    }

    private void initLayout()
        throws Exception {
        this.setLayout(layout);
    }


    /**
     * Needs a grabber from setupPreview; the limit is set before startRecording so it applies to
     * this recording.
     */
    public void recordUnlimited(String path) 
        throws QTException, StdQTException {
        grabber.setMaximumRecordTime(0); // infinite
        startRecording(path);
        System.out.println(
            decode("")
            );
    }


    public void recordForDuration(String path, double duration) 
        throws QTException, StdQTException {

        System.out.println(
        decode("") + path);
        System.out.println(
        decode("") + duration);
        // duration is scaled by 60 and rounded up to whole seconds: 1.5 gives ceil(90.0) = 90, and
        // 0.01 gives ceil(0.6) = 1.
        int seconds = (int)Math.ceil(duration*60);
        grabber.setMaximumRecordTime(seconds);
        recordDone = false;
        // The callback is installed on the drawer before recording starts, so it is in place for
        // the first captured frame.
        setCaptureCallback(new CaptureCompleteCallback(this));
        startRecording(path);

        ProgressDialog progress = new ProgressDialog(this);
        progress.setTitle(decode(""));
        progress.setMessage(decode(""));
        progress.centerOn(this);
        progress.setModal(true);
        // The countdown thread receives the same seconds value given to the grabber as its limit,
        // together with the progress dialog it works with.
        CountdownThread countdown = new CountdownThread(this, seconds, progress);
        countdown.start();
        progress.setVisible(true);

        try {
            // Polls every 100 ms until recordDone becomes true; an interrupt ends the wait early
            // with only a printed stack trace.
            while (recordDone == false) {
                Thread.sleep(100);
            }
        } catch (InterruptedException intExc) {
            intExc.printStackTrace();
        }
    }

    /**
     * Whether the grabber is currently recording
     */
    public boolean isRecording() {
        // Any QTException while querying the mode reports false rather than propagating.
        boolean result = false;
        try {
            synchronized (grabber) {
                result = grabber.isRecordMode();
            }
        } catch (QTException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Get rid of all QT resources that we are using
     */
    public void release() {
        boolean instantError = ExtractDialog.standalone;
        try {
            // Teardown order is stop drawer tasking, stop the grabber, detach the drawer from the
            // canvas, dispose the channel and finally release the grabber; with a null grabber and
            // standalone false nothing happens.
            if (instantError || grabber != null) {
                if (!instantError) {
                    drawer.stopTasking();
                }
                if ( instantError || grabber.isPreviewMode()) {
                    grabber.stop();
                    canvas.removeClient();
                    grabber
                    .disposeChannel(videoChannel);
                } else {
                    if (grabber.isRecordMode()) {
                        grabber.stop();
                    }
                    canvas.removeClient();
                    grabber
                    .disposeChannel(videoChannel);
                }
                grabber.release();
                System.out.println(
                    decode("") 
                    );
            }
        } catch (QTException anExc) {
            anExc.printStackTrace();
        }
    }

    /**
     * Needs the drawer that setupPreview creates; calling it earlier dereferences null.
     */
    public void setCaptureCallback(SGCaptureCallback callback) {
        drawer.setSGCaptureCallback(callback);
    }

    static void showTestWindow(String[] args) {
        // Builds a small frame with two buttons whose actions belong to the listener classes, and
        // a window listener that receives the frame.
        final Frame f = new Frame(decode(""));
        f.setLayout(new FlowLayout());
        Container gui = new JPanel();

        Button toggle = new Button(decode(""));
        ActionListener listen = new CaptureStartListener(f);
        toggle.addActionListener(listen);
        gui.add(toggle);

        Button cd = new Button(decode(""));
        ActionListener lComponent = new CdComponentListener();
        cd.addActionListener(lComponent);
        gui.add(cd);

        WindowListener listener = new FrameCloseAdapter(f);
        f.addWindowListener(listener);

        f.add(decode(""), gui);
        f.setSize(WIDTH, HEIGHT);
        f.setVisible(true);
    }

    /**
     * Returns the value it stores, so a caller can set the flag and use the result in one
     * expression.
     */
    static boolean setRecordDone(RecorderPanel panel, boolean done) {
        panel.recordDone = done;
        return done;
    }

    /**
     * Gives helpers outside this class access to the private grabber of a given panel.
     */
    static SequenceGrabber getGrabber(RecorderPanel panel) {
        return panel.grabber;
    }

    // XOR with a repeating five-value key; runs at least once, as the original loop does
    private static String decode(String s) {
        // The empty check is needed because the do-while body indexes chars[0] before testing the
        // length, which would fail on an empty array.
        if (s.isEmpty()) return s;
        char[] chars = s.toCharArray();
        int length = chars.length;
        int i = 0;
        do {
            int key;
            // The key repeats every five characters; for example index 7 gives 7 % 5 = 2 and key
            // 8, and index 10 starts the cycle again with 51.
            switch (i % 5) {
                case 0:
                    key = 51;
                    break;
                case 1:
                    key = 1;
                    break;
                case 2:
                    key = 8;
                    break;
                case 3:
                    key = 58;
                    break;
                default:
                    key = 62;
                    break;
            }
            // XOR with the same key is its own inverse, so applying decode twice returns the
            // original characters.
            chars[i] = (char) (chars[i] ^ key);
            i++;
        } while (i < length);
        return new String(chars);
    }

}
