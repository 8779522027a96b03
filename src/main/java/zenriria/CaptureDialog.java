/*
 * Runs a QuickTime capture dialog. The constructor opens a QuickTime session and builds a sequence
 * grabber whose video channel paints a live preview into a QTCanvas, then lays out the Swing
 * controls around that canvas. The preview starts once the window opens. The start button
 * validates the settings panel and switches the grabber to record to the output file, while a
 * progress dialog tracks a fixed recording length. exportFrames samples the recorded movie at
 * evenly spaced times and writes each sample as a JPEG, and volatile flags coordinate it with
 * cancelExport and with worker threads.
 */
package zenriria;

import app.media.ValidationException;
import com.borland.jbcl.layout.VerticalFlowLayout;

import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentEvent;
import java.awt.event.WindowEvent;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.WindowConstants;

import movie.export.DebugLog;

import quicktime.QTConstants;
import quicktime.QTException;
import quicktime.QTSession;
import quicktime.app.display.QTCanvas;
import quicktime.app.sg.SGDrawer;
import quicktime.io.QTFile;
import quicktime.qd.Pict;
import quicktime.qd.QDRect;
import quicktime.std.StdQTConstants;
import quicktime.std.StdQTException;
import quicktime.std.image.GraphicsExporter;
import quicktime.std.movies.Movie;
import quicktime.std.sg.SGVideoChannel;
import quicktime.std.sg.SequenceGrabber;

/** Capture dialog: previews a sequence grabber in a QTCanvas, records
 to a movie file and exports frames of the recording as images.
 */

public class CaptureDialog
  extends CaptureDialogBase
  implements QTConstants, StdQTConstants
{

  // Instance data
  JButton btStart = new JButton();
  JButton btStop = new JButton();
  JPanel pnlButtons = new JPanel();
  JPanel pnlControls = new JPanel();
  FlowLayout layControls = new FlowLayout();
  JProgressBar pgExport = new JProgressBar();
  FlowLayout layButtons = new FlowLayout();
  FlowLayout layMain = new FlowLayout();
  /**
   * Default preview size; startGrabber later replaces the canvas's preferred size with the source
   * video bounds.
   */
  final static int previewWidth = 320;
  final static int previewHeight = 240;
  /**
   * Recording length in seconds, used both to compute the frame count and to drive the progress
   * dialog.
   */
  final static int recordSeconds = 60;
  // Instance data
  private SequenceGrabber grabber;
  private SGVideoChannel videoChannel;
  private SGDrawer drawer;

  private QTFile outputFile;
  private String outputPath;
  private String outputPrefix;
  /**
   * -1 marks the time scale as not yet read; getTimeScale fills it from the video channel on first
   * use.
   */
  private int timeScale = -1;

  /**
   * These flags are read and written from different threads, hence volatile: cancelled stops the
   * export loop, exporting is true while one export step runs, and running is read by helpers
   * through isRunning.
   */
  private volatile boolean cancelled = false;
  private volatile boolean exporting = false;
  private volatile boolean running = true;
  private volatile boolean recording = false;

  Runnable task = new CaptureTask(this);
  /**
   * Created once with the dialog, and a Thread can be started only once, so a second launchWorker
   * call gets an IllegalThreadStateException, which is caught and printed.
   */
  Thread runner = new Thread(task);
  SettingsPanel settingsPanel = new SettingsPanel();
  ImageIcon logoIcon =
    new ImageIcon(xorDecode2(""));
  JPanel pnlDisplay = new JPanel();

  JPanel pnlCenter = new JPanel();
  JPanel pnlPreviewControls = new JPanel();
  JLabel statusLabel = new JLabel();
  JLabel statusImage = new JLabel();
  Canvas previewCanvas = new Canvas();
  VerticalFlowLayout layStatus = new VerticalFlowLayout();
  FlowLayout layOne = new FlowLayout();

  public CaptureDialog(
    Frame frame,
    String title,
    boolean modal,
    String moviefileSpec,
    String movieNamePrefix)
  {
    super(frame, title, modal);
    this.outputPath = moviefileSpec;
    this.outputPrefix = movieNamePrefix;

    try
    {
      // Must run before initLayout, because openSession replaces previewCanvas with the QTCanvas
      // that initLayout then adds to the display panel.
      openSession();

      initLayout();

      pack();
      setLocation(10, 30);

    }
    catch (Exception ex)
    {
      ex.printStackTrace();
      // Any setup failure, including the exception openSession throws after a failed grabber
      // start, ends construction with an unchecked exception.
      throw new RuntimeException(xorDecode2(""));
    }
  }

  public CaptureDialog()
  {
    this(null, "", false, null, null);
  }

  void openSession()
    throws Exception
  {
    int flag = CaptureDialogBase.flag;

    System.out.println(xorDecode2(""));
    QTSession.open(1);

    // Create host canvas
    QTCanvas qc = new QTCanvas();
    qc.setMaximumSize(new Dimension(720, 576));
    // init to reasonable default
    qc.setPreferredSize(new Dimension(previewWidth, previewHeight));
    previewCanvas = qc;
    // prepare the QT file to capture to
    outputFile = new QTFile(outputPath);

    // add proxy client (used to paint the canvas); retry while the user confirms
    boolean failed = false;
    int answer = JOptionPane.CANCEL_OPTION;
    do
    {

      try
      {
        // Reset to cancel before each attempt, so the loop repeats only when the user answers OK
        // to the retry prompt; a success or any other failure leaves it at cancel and ends the
        // loop.
        answer = JOptionPane.CANCEL_OPTION;
        startGrabber();

        failed = false;

      }
      catch (StdQTException ex)
      {
        failed = true;
        int errCode = ex.errorCode();

        System.out.println(
        String.valueOf(new StringBuffer(xorDecode2("")).append(errCode)));

        if (flag == 0)
        {
          // Only this one error code, and only when flag is zero, offers the user a retry; other
          // codes are printed and end the loop.
          if (errCode == -9405)
          {
            answer = (
              JOptionPane.showConfirmDialog(
              null,
              xorDecode2(""),
              xorDecode2(""),
              JOptionPane.OK_CANCEL_OPTION));
            System.out.println(
              String.valueOf(new StringBuffer(xorDecode2("")).append(answer)));
            if (flag != 0)
            {
              ex.printStackTrace();
            }
          }
          else
          {
            ex.printStackTrace();
          }

        }
      }
      catch (Exception ex)
      {
        failed = true;
        ex.printStackTrace();
      }
    }
    while (answer == JOptionPane.OK_OPTION);
    // When flag is zero, a start that failed on its last attempt is raised, and the constructor
    // turns it into a RuntimeException.
    if (flag == 0)
    {

      if (failed)
      {
        throw new Exception(xorDecode2(""));
      }
    }

  }

  void initLayout()
    throws Exception
  {

    layControls.setHgap(5);
    layControls.setVgap(5);
    pnlButtons.setLayout(layButtons);
    layButtons.setAlignment(FlowLayout.RIGHT);
    layButtons.setVgap(0);
    pgExport.setToolTipText("");
    pgExport.setStringPainted(true);

    btStart.addActionListener(new StartClickListener(this));
    this.addWindowListener(new WindowHandler(this));
    this.getContentPane().setBackground(
      UIManager.getColor(xorDecode2("")));
    this.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
    // Forces the dialog modal whatever modal argument the constructor received.
    this.setModal(true);
    this.setResizable(false);
    this.addComponentListener(new ComponentHandler(this));
    btStop.addActionListener(new StopClickListener(this));
    logoIcon.setDescription("");
    pnlCenter.setLayout(layOne);
    pnlPreviewControls.setLayout(layStatus);
    statusLabel.setVisible(false);
    statusLabel.setIcon(logoIcon);
    statusLabel.setText(xorDecode2(""));
    statusImage.setIcon(logoIcon);
    layOne.setHgap(5);
    layOne.setVgap(5);
    settingsPanel.setDoubleBuffered(false);
    settingsPanel.setExtraVisible(false);

    pnlButtons.add(btStart, null);
    pnlButtons.add(btStop, null);
    btStart.setText(xorDecode2(""));
    btStop.setToolTipText("");
    btStop.setText(xorDecode2(""));
    getContentPane().setLayout(layMain);
    pnlControls.setLayout(layControls);
    getContentPane().add(pnlControls, xorDecode2(""));
    pnlControls.add(pnlButtons, xorDecode2(""));
    pnlControls.add(pgExport, xorDecode2(""));
    getContentPane().add(settingsPanel, xorDecode2(""));
    getContentPane().add(pnlCenter, xorDecode2(""));
    pnlCenter.add(pnlDisplay, xorDecode2(""));
    pnlDisplay.add(previewCanvas, null);
    pnlCenter.add(pnlPreviewControls, xorDecode2(""));
    pnlPreviewControls.add(statusLabel, null);
    pnlPreviewControls.add(statusImage, null);

  }

  void onStartClick(ActionEvent ae)
  {
    try
    {
      // check settings
      settingsPanel.validate(0.0);
      // Reached only when validation passed: every button, combo box and text field in the dialog
      // is disabled, then the stop button alone is re-enabled.
      disableControls(this);
      btStop.setEnabled(true);
      running = false;
      startRecording();
      // Status becomes 1 only after recording has actually started.
      status = 1;
    }
    catch (ValidationException ef)
    {
      ef.showErrorAndSelect(this);
    }
    catch (QTException ex)
    {
      ex.printStackTrace();
      // A QuickTime failure while switching to recording sets status 0, the same status used for
      // closing and cancelling.
      this.setStatus(0);
    }
  }

  private synchronized int getTimeScale()
  {
    try
    {
      if (flag == 0)
      {
        // Read once and cached, and synchronized so concurrent first calls read the channel only
        // once; if the read fails, -1 is returned and the next call tries again.
        if (timeScale == -1)
        {
          timeScale = videoChannel.getTimeScale();
        }
      }
    }
    catch (QTException qe)
    {
      qe.printStackTrace();

    }
    System.out.println(
      String.valueOf(new StringBuffer(xorDecode2("")).append(timeScale)));
    return timeScale;
  }

  // Shrink the rect to fit within width x height, keeping its aspect ratio
  void fitRect(QDRect r, int width, int height)
  {
    int flag = CaptureDialogBase.flag;

    // Rects already inside the box are left unchanged.
    if (r.getWidth() <= width && r.getHeight() <= height)
    {
      return;
    }
    // Cross-multiplying compares aspect ratios without division. A rect wider than the box's ratio
    // is fitted to width: 800x400 into 320x240 gives 192000 > 128000, so the height becomes
    // 400*320/800 = 160 and the width 320.
    if (r.getWidth() * height > r.getHeight() * width)
    {
      // ugh, hacked out basic rect library functions
      r.setHeight((r.getHeight() * width) / r.getWidth());
      r.setWidth(width);
      if (flag == 0)
      {
        return;
      }
    }
    // A taller or equal ratio is fitted to height: 640x480 into 320x240 ties at 153600, so the
    // width becomes 640*240/480 = 320 and the height 240; integer division rounds down.
    r.setWidth((r.getWidth() * height) / r.getHeight());
    r.setHeight(height);
  }

  // Prepare the sequence grabber to capture from the video source
  void startGrabber()
    throws StdQTException, QTException
  {
    System.out.println(xorDecode2(""));
    grabber = new SequenceGrabber();
    videoChannel = new SGVideoChannel(grabber);
    // We grab at the source resolution of the capture device.
    QDRect videoRect = videoChannel.getSrcVideoBounds();
    System.out.println(
      xorDecode2("") + videoRect);

    // Size the Canvas accordingly
    ((QTCanvas) previewCanvas).setPreferredSize(
      new Dimension(videoRect.getWidth(), videoRect.getHeight()));

    // The canvas's current bounds, not the preferred size just set, define the channel's drawing
    // rectangle.
    Rectangle actual = previewCanvas.getBounds();
    // Set up the preview channel with a proper bounds
    videoChannel.setBounds(new QDRect(actual.width, actual.height));
    videoChannel.setUsage(7);

    // The SGDrawer becomes the canvas client, so the canvas paints what the channel grabs.
    drawer = new SGDrawer(videoChannel);
    ((QTCanvas) previewCanvas).setClient(drawer, true);
    System.out.println(xorDecode2(""));
  }

  /** Code common to start button and start the thread */
  void startCapture()
  {
    launchWorker();
  }

  void launchWorker()
  {
    setMessage(
      xorDecode2(""));
    btStart.setEnabled(false);
    try
    {
      runner.start();
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
    }


  }

  void startRecording()
    throws QTException
  {
    setMessage(xorDecode2(""));
    drawer.setSGCaptureCallback(new CaptureCallback(this));

    // Drawing and grabbing are stopped before the data output is changed, and restarted in reverse
    // order after startRecord.
    drawer.stopTasking();
    grabber.stop();

    // seqGrabToDisk sends the capture to outputFile, which openSession built from the
    // constructor's file spec.
    grabber.setDataOutput(outputFile, seqGrabToDisk);

    // Start recording
    grabber.startRecord();
    // Start drawing the live video preview from the channel
    drawer.startTasking();
    // Open a progress dialog
    new ProgressDialog(this, computeFrameCount(), recordSeconds);
  }

  /**
   * exportFrames - export frames of the recorded movie as JPEG images
   *
   * @param filePrefix String prefix of output files
   *
   * @throws Exception
   */
  public void exportFrames(String filePrefix) throws Exception
  {
    int flag = CaptureDialogBase.flag;

    // SINGLE THREADED
    Movie movie = grabber.getMovie();
    Pict pict = null;
    GraphicsExporter grex;

    // Sample i is taken at dur*i/samples, so a duration of 6000 with 4 samples gives times 0,
    // 1500, 3000 and 4500; zero samples skips the loop entirely.
    int dur = movie.getDuration();
    int samples = this.getStepCount();

    DebugLog.enableLogging();

    for (int i = 0; i < samples; i++)
    {
      // Checked before each step, so a cancel takes effect between frames and not during one.
      if (flag == 0 && cancelled != false)
      {
        break;
      }
      // exporting stays true until the finally block, and cancelExport waits on it; the finally
      // block clears it even when a step throws.
      exporting = true;
      try
      {
        // Percent done after this frame: with 4 samples it reports 25, 50, 75 and 100.
        setProgress((i + 1) * 100 / samples);

        DebugLog.gcAndLogMemory(xorDecode2(""));

        pict = movie.getPict(dur * i / samples);
        DebugLog.gcAndLogMemory(xorDecode2(""));

        // 'JPEG' file type
        grex = new GraphicsExporter(kQTFileTypeJPEG);
        grex.setCompressionQuality(codecMaxQuality);

        // Create unique file id
        String s = String.valueOf(new StringBuffer(xorDecode2("")).append(i));
        // Keeps only the last four characters of the text plus index; Math.max keeps the whole
        // string when it is shorter than four characters.
        s = s.substring(Math.max(0, s.length() - 4));

        grex.setInputPicture(pict);
        grex.setOutputFile(new QTFile(filePrefix + s + xorDecode2("")));

        int result = grex.doExport();
        System.out.println(xorDecode2("") + result);

        // Both QuickTime objects are released on every step, so native memory is returned frame by
        // frame.
        pict.disposeQTObject();
        grex.disposeQTObject();
      }
      finally
      {
        exporting = false;
      }
      if (flag != 0)
      {
        break;
      }
    }
    DebugLog.disableLogging();
  }

  // After the window is open, begin preview
  void onWindowOpened(WindowEvent we)
  {
    try
    {
      // Preview starts only after the window is open. On a QuickTime failure the dialog disposes
      // itself, and the preview thread is still started afterwards.
      grabber.prepare(true, true);
      grabber.startPreview();
      // Start drawing the live video preview from the channel
      drawer.startTasking();
    }
    catch (QTException ex)
    {
      ex.printStackTrace();
      this.dispose();
    }

    new PreviewThread(this).start();

    setMessage(xorDecode2(""));

  }

  public void dispose()
  {

    System.out.println(
      String.valueOf(new StringBuffer(xorDecode2("")).append(Thread.currentThread())));

    // Close the session
    running = false;
    System.out.println(xorDecode2(""));
    // running is cleared before the session closes, so isRunning already reports false when
    // QuickTime shuts down.
    QTSession.close();

    System.out.println(xorDecode2(""));
    super.dispose();
    System.out.println(xorDecode2(""));
  }

  void onWindowClosing(WindowEvent we)
  {

    System.out.println(xorDecode2(""));
    // Closing the window first waits out any export step in progress, then reports status 0.
    cancelExport();
    setStatus(0);

  }

  void cancelExport()
  {
    // Polls every 10 ms until the current step clears exporting. When flag is zero an interrupt is
    // printed and the wait goes on; otherwise the loop ends.
    cancelled = true;
    // Wait for the current export step to finish
    while (exporting)
    {
      try
      {
        Thread.sleep(10);
        continue;
      }
      catch (InterruptedException ex)
      {
        ex.printStackTrace();
        if (flag == 0)
        {
          continue;
        }
      }
      break;
    }
  }

  void onCancelClick(ActionEvent ae)
  {
    cancelExport();
    setStatus(0);
  }

  synchronized void setMessage(String message)
  {
    statusImage.setText(message);
  }

  void setProgress(int posn)
  {
    // Queued onto the Swing event thread, so progress can be reported from any thread.
    SwingUtilities.invokeLater(new ProgressUpdater(this, posn));
  }

  private synchronized int computeFrameCount()
  {
    System.out.println(xorDecode2("") + settingsPanel.getTopValue());
    double sampleTime = settingsPanel.getTopValue();
    // One more than the sample time multiplied by the recording length, truncated: a top value of
    // 0.5 gives 1 + 30 = 31.
    return 1 + (int) (sampleTime * recordSeconds);
  }

  private synchronized int getStepCount()
  {
    return settingsPanel.getValue();
  }

  // Settings interface. Extract parameters from the current settings
  // of the control(s) that are displayed.
  public FrameParams getSettings()
  {
    // The settings panel itself serves as the FrameParams.
    return settingsPanel;
  }

  void onResized(ComponentEvent e)
  {
    System.out.println(this.getSize());

  }

  public boolean isRecording()
  {
    return this.recording;
  }

  public SequenceGrabber getGrabber()
  {
    return this.grabber;
  }

  public SGDrawer getDrawer()
  {
    return this.drawer;
  }

  static /*package*/ boolean setRecording(CaptureDialog cd, boolean b)
  {
    // Returns the value just stored, so a caller can set and test in one expression.
    return cd.recording = b;
  }

  static /*package*/ boolean isRunning(CaptureDialog cd)
  {
    return cd.running;
  }

  static /*package*/ String getOutputPrefix(CaptureDialog cd)
  {
    return cd.outputPrefix;
  }

	// XOR-decodes an obfuscated string with a five-character repeating key
	private static String xorDecode2(String encoded)
	{
		// Empty input is returned unchanged. Otherwise each character is XORed with one of five
		// key values chosen by its position modulo 5, so applying the method twice restores the
		// input.
		if (encoded.isEmpty()) return encoded;
		char[] data = encoded.toCharArray();
		int n = data.length;
		int i = 0;
		do {
			int key;
			switch(i%5) {
				case 0: key = 126; break;
				case 1: key = 72; break;
				case 2: key = 26; break;
				case 3: key = 39; break;
				default: key = 108;
			}
			data[i] = (char) (data[i] ^ key);
			i++;
		} while (i < n);
		return new String(data);
	}
} // End class CaptureDialog
