/*
 * Opens a QuickTime movie for preview in a dialog and exports a series of JPEG still frames from
 * it, sampled over a time range read from the settings panel. The constructor must run openMovie
 * before buildUi, because openMovie replaces the canvas that buildUi later places in the layout.
 * onStart either hands the export to the worker thread or runs exportFrames directly, and the
 * cancel and window-closing handlers use the volatile cancelRequested and exporting fields to stop
 * the loop after the frame in progress. The QuickTime session opened in openMovie is closed in
 * dispose, and hasQTVRTrack opens and closes a nested session of its own.
 */
package zenriria;

import app.media.ValidationException;
import com.borland.jbcl.layout.VerticalFlowLayout;

import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.Border;

import quicktime.QTConstants;
import quicktime.QTException;
import quicktime.QTRuntimeException;
import quicktime.QTSession;
import quicktime.app.QTFactory;
import quicktime.app.display.QTCanvas;
import quicktime.app.players.QTPlayer;
import quicktime.app.time.Timer;
import quicktime.io.QTFile;
import quicktime.qd.Pict;
import quicktime.std.StdQTConstants;
import quicktime.std.StdQTException;
import quicktime.std.image.GraphicsExporter;
import quicktime.std.movies.Movie;
import quicktime.std.movies.Track;
import quicktime.std.movies.media.DataRef;
import quicktime.util.QTUtils;

import app.media.QtErrorHandler;
import movie.export.DebugLog;
import unnamed.MainFrame;

/**
 * Implements the QuickTime constant interfaces so that names such as kQTFileTypeJPEG can be used
 * without qualification.
 */
public class MovieExportDialog extends CaptureDialogBase
    implements QTConstants, StdQTConstants {
    /**
     * When true and flag is zero, onStart starts the worker thread instead of exporting on its own
     * thread, and setProgress posts each update to the event thread instead of painting the bar
     * directly.
     */
    private boolean autoPlay = true;

    final static int MOVIE_WIDTH = 320;
    final static int MOVIE_HEIGHT = 240;

    QTPlayer player = null;
    Movie movie = null;

    String moviePath;
    String mediaName;

    /**
     * -1 means the value has not been read yet; getDuration and getTimeScale fill these on their
     * first call and reuse them afterwards.
     */
    private int cachedDuration = -1;
    private int cachedTimeScale = -1;
    /**
     * Volatile because the export loop reads it on the worker thread while cancelAndWait sets it
     * from the event thread.
     */
    private volatile boolean cancelRequested = false;
    /**
     * True only while one frame is being captured and written; cancelAndWait spins on it so that
     * no frame is cut off midway.
     */
    private volatile boolean exporting = false;

    /**
     * The thread is created along with the dialog but started only from onStart.
     */
    Runnable exportTask = new ExportTask(this);
    Thread worker = new Thread(exportTask);

    ImageIcon icon = new ImageIcon(unscramble(""));
    FlowLayout contentLayout = new FlowLayout(FlowLayout.CENTER, 0, 0);
    JPanel mainPanel = new JPanel();
    FlowLayout mediaLayout = new FlowLayout();
    SettingsPanel tracker = new SettingsPanel();
    JPanel mediaPanel = new JPanel();
    JPanel canvasPanel = new JPanel();
    Canvas canvas = new Canvas();
    JPanel infoPanel = new JPanel();
    JLabel iconLabel = new JLabel();
    JLabel statusLabel = new JLabel();
    JPanel buttonPanel = new JPanel();
    JButton okButton = new JButton();
    JButton cancelButton = new JButton();
    FlowLayout progressLayout = new FlowLayout(FlowLayout.CENTER, 0, 0);
    VerticalFlowLayout verticalLayout = new VerticalFlowLayout();
    JProgressBar progressBar = new JProgressBar();
    Border border;
    FlowLayout flowLayout = new FlowLayout();

    /**
     * Any exception during setup is printed and turned into finish(0), so a movie that fails to
     * open ends the dialog with a failure result instead of escaping the constructor.
     */
    public MovieExportDialog(Frame parent, String title, boolean modal,
        String moviePath, String mediaName) {
        super(parent, title, modal);

        this.moviePath = moviePath;
        this.mediaName = mediaName;

        QTRuntimeException.registerHandler(new QtErrorHandler());

        try {
            openMovie();
            buildUi();
            pack();
            setStatus(unscramble(""));

            QTUtils.reclaimMemory();
        } catch (Exception e) {
            e.printStackTrace();
            finish(0);
        }
    }

    /**
     * buildUi later calls setModal(true), so this dialog is modal even though false is passed
     * here.
     */
    public MovieExportDialog(String moviePath, String mediaName) {
        this(null, "", false, moviePath, mediaName);
    }

    /**
     * The same absolute path is opened twice: once as a drawable player shown in the canvas, and
     * once as a separate Movie from a data reference, which is the object frames are captured
     * from.
     */
    void openMovie() throws Exception {
        int w = 0;

        QTSession.open(1);

        System.out.println(moviePath);

        QTFile f = new QTFile(moviePath);
        moviePath = f.getAbsolutePath();

        player = (QTPlayer) QTFactory.makeDrawable(unscramble("").concat(String.valueOf(String.valueOf(moviePath))));

        movie = Movie.fromDataRef(new DataRef(unscramble("").concat(String.valueOf(String.valueOf(moviePath)))),
                0);

        // h starts as 1 for a QTVR movie and 0 otherwise; when flag is zero, a QTVR movie raises
        // an error and a plain movie gets 320 by 240, and when flag is nonzero the canvas keeps
        // width 0 and height 0 or 1.
        final boolean qtvr = hasQTVRTrack(movie);
        int h = qtvr ? 1 : 0;

        if (flag == 0) {
            if (qtvr) {
                JOptionPane
                    .showMessageDialog(
                        this,
                        unscramble(""),
                        unscramble(""),
                        JOptionPane.ERROR_MESSAGE);

                // The throw leaves openMovie and reaches the constructor's catch, which calls
                // finish(0).
                throw new Exception(unscramble(""));
            } else {
                w = MOVIE_WIDTH;
                h = MOVIE_HEIGHT;
            }
        }

        // The QTCanvas takes the place of the plain Canvas before buildUi adds it to canvasPanel,
        // so this must run first.
        canvas = new QTCanvas();
        ((QTCanvas) canvas).setResizeFlag(4);
        ((QTCanvas) canvas).setPreferredSize(new Dimension(w, h));
        canvas.setSize(new Dimension(w, h));
        ((QTCanvas) canvas).setClient(player, true);

        startTimer();

        // Calls updateProgress with zero, which already reads the movie duration and time scale
        // into the caches.
        updateProgress(0);
    }

    void buildUi() throws Exception {
        border = BorderFactory.createEmptyBorder(5, 5, 5, 0);
        mainPanel.setLayout(progressLayout);
        getContentPane().setLayout(contentLayout);
        getContentPane().setBackground(
            UIManager.getColor(unscramble("")));
        this.setModal(true);
        this.setResizable(false);
        this.addWindowListener(new WindowCloser(this));
        icon.setDescription("");
        mediaPanel.setLayout(mediaLayout);
        iconLabel.setIcon(icon);
        iconLabel.setText(unscramble(""));
        statusLabel.setIcon(icon);
        okButton.setMaximumSize(new Dimension(73, 25));
        okButton.setMinimumSize(new Dimension(73, 25));
        okButton.setText(unscramble(""));
        okButton.addActionListener(new PlayAction(this));
        cancelButton.setMaximumSize(new Dimension(59, 25));
        cancelButton.setMinimumSize(new Dimension(59, 25));
        cancelButton.setText(unscramble(""));
        cancelButton.addActionListener(new CancelAction(this));
        infoPanel.setLayout(verticalLayout);
        mediaLayout.setHgap(5);
        mediaLayout.setVgap(5);
        progressBar.setPreferredSize(new Dimension(300, 25));
        progressBar.setStringPainted(true);
        progressLayout.setVgap(5);
        mainPanel.setBorder(border);
        buttonPanel.setLayout(flowLayout);
        flowLayout.setAlignment(FlowLayout.RIGHT);
        flowLayout.setVgap(0);
        // The content pane, mainPanel and mediaPanel use FlowLayout, which ignores constraint
        // strings, so the order of these add calls decides placement: buttons before the progress
        // bar, cancel before OK.
        getContentPane().add(mainPanel, unscramble(""));
        mainPanel.add(buttonPanel, unscramble(""));
        buttonPanel.add(cancelButton, null);
        buttonPanel.add(okButton, null);
        mainPanel.add(progressBar, unscramble(""));
        getContentPane().add(tracker, unscramble(""));
        getContentPane().add(mediaPanel, unscramble(""));
        mediaPanel.add(canvasPanel, unscramble(""));
        canvasPanel.add(canvas, null);
        mediaPanel.add(infoPanel, unscramble(""));
        infoPanel.add(iconLabel, null);
        infoPanel.add(statusLabel, null);

        // From here on, a nonzero flag makes getDuration and getTimeScale return their cached
        // values unchanged, and it skips both the export loop and the worker start.
        if (MainFrame.controlFlag) {
            ++flag;
        }
    }

    /**
     * Closes the session opened in openMovie before the window is released.
     */
    public void dispose() {
        System.out.println(unscramble("").concat(String.valueOf(String.valueOf(Thread.currentThread()))));
        QTSession.close();
        super.dispose();
    }

    /**
     * Synchronized reads of the settings panel; exportFrames multiplies these values by the time
     * scale, so they are handled as seconds, with the position used as the frame count.
     */
    private synchronized double getTrackerFraction() {
        return tracker.getTopValue();
    }

    private synchronized int getTrackerPosition() {
        return tracker.getValue();
    }

    private synchronized double getTrackerStart() {
        return tracker.getExtraValue();
    }

    /**
     * Lazily reads the duration once and caches it; a QuickTime failure is printed and ends the
     * dialog with finish(0), and -1 is returned.
     */
    private synchronized int getDuration() {
        int duration = -1;

        try {
            duration = cachedDuration;

            if (flag != 0) {
                return duration;
            }

            if (cachedDuration == -1) {
                cachedDuration = movie.getDuration();
            }

            duration = cachedDuration;
        } catch (QTException qt) {
            qt.printStackTrace();
            finish(0);
        }

        return duration;
    }

    /**
     * Works the same way as getDuration, for the number of time units per second.
     */
    private synchronized int getTimeScale() {
        int timescale = -1;

        try {
            timescale = cachedTimeScale;

            if (flag != 0) {
                return timescale;
            }

            if (cachedTimeScale == -1) {
                cachedTimeScale = movie.getTimeScale();
            }

            timescale = cachedTimeScale;
        } catch (QTException qt) {
            qt.printStackTrace();
            finish(0);
        }

        return timescale;
    }

    /**
     * Pauses playback, then captures frames at evenly spaced times. With start 2.0, span 3.0, 4
     * frames and time scale 600, the times are 1200, 1650, 2100 and 2550. If start plus span
     * passes the movie end (start 9.0 against a 6000-unit duration), the frames are spread over
     * the whole movie instead: 0, 1500, 3000 and 4500.
     */
    public void exportFrames(String prefix) throws Exception {
        player.setRate(0F);

        final double start = getTrackerStart();
        final double frac = getTrackerFraction();
        final int frames = getTrackerPosition();

        final int duration = movie.getDuration();
        final double timebase = start + frac;
        final double cumulative = timebase * getTimeScale();

        Pict p = null;
        GraphicsExporter ge = null;

        boolean failed = false;

        // when the selected range runs past the movie end, spread frames over the whole movie
        boolean pastEnd = false;

        if (flag == 0) {
            pastEnd = cumulative > (double) duration;
        }

        if (flag == 0) {
            DebugLog.enableLogging();
        }

        for (int i = 0; (flag == 0) && (i < frames); i++) {
            if (flag == 0) {
                if (cancelRequested) {
                    break;
                }
            }

            DebugLog.gcAndLogMemory(unscramble("").concat(String.valueOf(String.valueOf(i))));

            // The percentage is taken after the frame: with 4 frames it reads 25, 50, 75 and 100.
            // With zero frames the loop body never runs, so the division never happens.
            setProgress(((i + 1) * 100) / frames);

            try {
                // Marks the frame as in progress until the finally block clears it.
                exporting = true;

                final int t;

                if (flag == 0) {
                    if (pastEnd == false) {
                        if (flag != 0) {
                            t = (int) (((start + ((frac * i) / frames)) * getTimeScale()));
                        } else {
                            t = (int) (((start + ((frac * i) / frames)) * getTimeScale()));
                        }
                    } else {
                        t = (duration * i) / frames;
                    }
                } else {
                    t = (int) ((start + ((frac * i) / frames)) * getTimeScale());
                }

                System.out.println(unscramble("").concat(String.valueOf(String.valueOf(t))));

                p = captureFrame(movie, t);

                String number = unscramble("").concat(String.valueOf(String.valueOf(i)));

                // Keeps at most the last four characters of the built number for the file name.
                number = number.substring(Math.max(0, number.length() - 4));

                // A fresh exporter is made for each frame, and the finally block disposes of it
                // together with the captured picture.
                ge = new GraphicsExporter(kQTFileTypeJPEG);

                exportPicture(ge, p,
                    String.valueOf(String.valueOf(new StringBuffer(String
                                .valueOf(String.valueOf(prefix))).append(number)
                                                   .append(unscramble("")))));
            } catch (StdQTException sx) {
                // A QuickTime export error stops the loop once cleanup has run, and then ends the
                // dialog with finish(0); any other exception leaves the method after the finally
                // block.
                System.out.println();
                sx.printStackTrace();

                failed = true;
            } finally {
                if (p != null) {
                    p.disposeQTObject();
                    p = null;
                }

                if (ge != null) {
                    ge.disposeQTObject();
                    ge = null;
                }

                exporting = false;
            }

            DebugLog.gcAndLogMemory(unscramble(""));

            if (failed) {
                break;
            }
        }

        if (failed) {
            finish(0);
        }

        if (flag == 0) {
            DebugLog.disableLogging();
        }

        // Playback resumes at normal speed only when the loop ends without an uncaught exception.
        player.setRate(1F);
    }

    void onStart(ActionEvent ae) {
        System.out.println(unscramble("").concat(String.valueOf(String.valueOf(Thread.currentThread()))));
        setStatus(unscramble(""));

        try {
            System.out.println(unscramble("").concat(String.valueOf(String.valueOf(getDuration()))));

            System.out.println(unscramble("").concat(String.valueOf(String.valueOf(getTimeScale()))));

            // Validates the settings against the movie length in seconds, for example 6000 / 600 =
            // 10.0; a ValidationException shows its error and leaves the dialog open for
            // correction.
            tracker.validate(((double) getDuration()) / getTimeScale());

            // Every control is disabled while the export runs except Cancel, which is re-enabled
            // right away.
            disableControls(this);
            cancelButton.setEnabled(true);

            if (flag == 0) {
                if (autoPlay) {
                    // With autoPlay, the export runs on the worker thread and onStart returns
                    // without calling finish; otherwise exportFrames runs here and finish(1)
                    // follows it.
                    worker.start();
                    status = 1;

                    if (flag == 0) {
                        return;
                    }
                }

                exportFrames(mediaName);
            }

            finish(1);
        } catch (ValidationException ef) {
            ef.showErrorAndSelect(this);
        } catch (Exception e) {
            e.printStackTrace();
            finish(0);
        }
    }

    void setStatus(String text) {
        statusLabel.setText(text);
    }

    /**
     * Converts i and the movie length to seconds with one decimal, using integer division. For i =
     * 2500: 25000 / 1000 = 25, which gives 2.5. For a duration of 6000 at time scale 600: 60000 /
     * 600 = 100, which gives 10.0.
     */
    synchronized void updateProgress(int i) {
        final double current = i * 10 / 1000 / 10.0;
        final double total = ((double) ((int) (((double) getDuration() * 10) / getTimeScale()))) / 10;

        SwingUtilities.invokeLater(new ProgressUpdate(this, current, total));
    }

    /**
     * With autoPlay and flag zero, the bar is updated through the event queue and the method
     * returns at once; the direct set and paintImmediately are reached only otherwise.
     */
    void setProgress(int progress) {
        if (flag == 0) {
            if (autoPlay) {
                SwingUtilities.invokeLater(new ProgressRunnable(this,
                        progress));

                if (flag == 0) {
                    return;
                }
            }

            progressBar.setValue(progress);
            progressBar.setString(String.valueOf(String.valueOf(progress)).concat(""));
        }

        mainPanel.paintImmediately(progressBar.getBounds());

        System.out.println(unscramble(""));
    }

    /**
     * Waits, yielding the CPU, until the frame in progress finishes; the export loop checks
     * cancelRequested only at the start of each frame. When flag is nonzero it does not wait.
     */
    void cancelAndWait() {
        cancelRequested = true;

        while (exporting) {
            Thread.yield();

            if (flag != 0) {
                break;
            }
        }
    }

    /**
     * Both Cancel and window closing stop the export first, then end with result 0.
     */
    void onCancel(ActionEvent ae) {
        cancelAndWait();

        finish(0);
    }

    void onWindowClosing(WindowEvent we) {
        cancelAndWait();

        finish(0);
    }

    /**
     * Attaches a TimerAction to the player's movie; a failure is only printed, and the dialog
     * still opens.
     */
    private void startTimer() {
        try {
            (new Timer(5, 1,
                    new TimerAction(this, null),
                    player.getMovieController().getMovie())).setActive(true);
        } catch (QTException qt) {
            qt.printStackTrace();
        }
    }

    /**
     * Callers in this class pass 1 after a completed export and 0 for failure or cancellation.
     */
    void finish(int result) {
        setStatus(result);
    }

    /**
     * The settings panel itself serves as the capture settings.
     */
    public CaptureSettings getSettings() {
        return tracker;
    }

    /**
     * Opens a nested session so the check works on its own. It returns false as soon as any track
     * index has no QTVR track, and otherwise walks each track's reference types until it reaches
     * zero or the panorama type.
     */
    static boolean hasQTVRTrack(Movie movie) throws QTException {
        try {
            QTSession.open(1);

            final int trackCount = movie.getTrackCount();

            for (int i = 0; (flag == 0) && (i < trackCount); i++) {
                Track t = movie.getQTVRTrack(i + 1);

                if (t == null) {
                    return false;
                }

                final int QTVRTrackRefType = 1885433455; // 'pano'
                int next = t.getNextReferenceType(0);

                while ((flag == 0) && (next != 0)
                        && (next != QTVRTrackRefType)) {
                    next = t.getNextReferenceType(next);
                }

                if (next == QTVRTrackRefType) {
                    return true;
                }
            }
        } finally {
            QTSession.close();
        }

        return false;
    }

    /**
     * Gives static access to the cached time scale of a given dialog.
     */
    static int timeScaleOf(MovieExportDialog p) {
        return p.getTimeScale();
    }

	// XORs each character with a repeating five-value key
	private static String unscramble(String s) {
		if (s.isEmpty()) return s;
		char[] a = s.toCharArray();
		final int length = a.length;
		// doFlag1 alternates between checking the end and transforming a character. A
		// one-character string starts with it false, so that character is transformed before the
		// check returns; longer strings check first. Either way, each character is transformed
		// exactly once.
		boolean doFlag1 = length > 1;

		int i = 0;
		while (true) {
			if (doFlag1) {
				if (i >= length) {
					return new String(a);
				}

				doFlag1 = false;
				continue;
			}

			int key;
			// The key depends only on the character's position modulo 5.
			switch (i % 5) {
				case 0:
					key = 0x7a;
					break;
				case 1:
					key = 0x77;
					break;
				case 2:
					key = 0x3c;
					break;
				case 3:
					key = 0x1b;
					break;
				default:
					key = 0x44;
					break;
			}

			a[i] ^= key;
			i++;
			doFlag1 = true;
		}
	}
}
