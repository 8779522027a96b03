/*
 * Shows a modal QuickTime video capture dialog that previews the video source, records a clip to a
 * file and exports frames of that clip as JPEG images. The constructor opens a QuickTime session
 * and sets up the sequence grabber and preview canvas before laying out the Swing controls, and
 * showing the dialog starts the live preview. The start button validates the settings panel and
 * switches the grabber from preview to disk recording for a length derived from those settings.
 * Volatile flags carry state between the event thread and the capture, preview and export code,
 * and dispose closes the QuickTime session.
 */
package zenriria;

import movie.export.DebugLog;
import app.media.ValidationException;
import com.borland.jbcl.layout.VerticalFlowLayout;

import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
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

public class RecordDialog extends CaptureDialogBase implements QTConstants, StdQTConstants{

	JButton startButton = new JButton();
	JButton stopButton = new JButton();
	JPanel buttonPanel = new JPanel();
	JPanel controlPanel = new JPanel();
	FlowLayout outerLayout = new FlowLayout();
	JProgressBar progressBar = new JProgressBar();
	FlowLayout buttonLayout = new FlowLayout();
	FlowLayout contentLayout = new FlowLayout();

	static final int WIDTH = 320;
	static final int HEIGHT = 240;
	/**
	 * Scale factor for the settings panel's top value: getRecordSeconds multiplies that value by
	 * it to get the recording length.
	 */
	static final int RECORD_SECONDS = 60;
	
	private SequenceGrabber grabber;
	private SGVideoChannel videoChannel;
	private SGDrawer drawer;
	private QTFile outputFile;
	private String outputPath;
	private String outputPrefix;
	/**
	 * -1 means the channel's time scale has not been read yet; getTimeScale fills it in once and
	 * reuses it after that.
	 */
	private int timeScale = -1;
	
	/**
	 * Set by waitForExportStop and checked by exportFrames before each frame, so a stop request
	 * ends the export after the frame in progress.
	 */
	private volatile boolean cancelRequested = false;
	/**
	 * True only while one frame is being exported; waitForExportStop polls it from another thread,
	 * which is why it and the other flags are volatile.
	 */
	private volatile boolean exporting = false;
	private volatile boolean running = true;
	private volatile boolean finished = false;

	Runnable captureTask = new CdComponentListener(this);
	/**
	 * A Thread can be started only once, so a second startCapture call makes start throw, and that
	 * exception is caught and printed.
	 */
	Thread captureThread = new Thread(captureTask);
	SettingsPanel frameModel = new SettingsPanel();
	ImageIcon icon = new ImageIcon(decodeString(""));
	JPanel previewPanel = new JPanel();
	JPanel centerPanel = new JPanel();
	JPanel labelPanel = new JPanel();
	JLabel infoLabel = new JLabel();
	Canvas previewCanvas = new Canvas();
	VerticalFlowLayout verticalLayout = new VerticalFlowLayout();
	JLabel statusLabel = new JLabel();
	FlowLayout labelLayout = new FlowLayout();
	
	/**
	 * initQuickTime must run before buildUi, because buildUi adds previewCanvas to the layout and
	 * initQuickTime replaces it with the QTCanvas; any failure is rethrown unchecked, so no
	 * half-built dialog is returned.
	 */
	public RecordDialog(Frame frame, String caption, boolean modality, String outputPath, String outputPrefix){
		super(frame, caption, modality);
		this.outputPath = outputPath;
		this.outputPrefix = outputPrefix;
		try {
			initQuickTime();
			buildUi();
			pack();
			setLocation(10, 30);
		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(decodeString(""));
		}
	}
	
	public RecordDialog(){
		this(null, "", false, null, null);
	}
	
	void initQuickTime() throws Exception{
		System.out.println(decodeString(""));
		QTSession.open(1);
		QTCanvas canvas = new QTCanvas();
		canvas.setMaximumSize(new Dimension(720, 576));
		canvas.setPreferredSize(new Dimension(WIDTH, HEIGHT));
		// setupGrabber casts previewCanvas to QTCanvas, so this assignment has to come before the
		// first setupGrabber call.
		previewCanvas = canvas;
		
		outputFile = new QTFile(outputPath);
		// Repeats grabber setup until it succeeds or the user declines a retry; only the error
		// code checked below offers a retry, and every other failure ends the loop with an
		// exception.
		while(true){
			boolean error;
			boolean showOptions = false;
			try{
				setupGrabber();
				error = false;
			} catch (StdQTException e){
				error = true;
				int errorCode = e.errorCode();
				System.out.println(decodeString("")+errorCode);
				if (errorCode == -9405){
					int option = JOptionPane.showConfirmDialog(
							null, 
							decodeString(""), 
							decodeString(""), 
							JOptionPane.OK_CANCEL_OPTION);
					System.out.println(decodeString("")+option);
					showOptions = (option == JOptionPane.OK_OPTION);
				}else{
					e.printStackTrace();
				}
			} catch (Exception e) {
				error = true;
				e.printStackTrace();
			}
			// the user confirmed the dialog: try to set up the grabber again
			if(showOptions)
				continue;
			if(error)
				throw new Exception(decodeString(""));
			break;
		}
	}
	
	void buildUi() throws Exception {
		outerLayout.setHgap(5);
		outerLayout.setVgap(5);
		buttonPanel.setLayout(buttonLayout);
		buttonLayout.setAlignment(FlowLayout.RIGHT);
		buttonLayout.setVgap(0);
		progressBar.setToolTipText("");
		progressBar.setStringPainted(true);
		startButton.addActionListener(new StartButtonListener(this));
		this.addWindowListener(new DialogWindowListener(this));
		this.getContentPane().setBackground(UIManager.getColor(decodeString("")));
		this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		this.setModal(true);		
		this.setResizable(false);
		this.addComponentListener(new DialogComponentListener(this));
		stopButton.addActionListener(new StopButtonListener(this));
		icon.setDescription("");
		centerPanel.setLayout(labelLayout);
		labelPanel.setLayout(verticalLayout);
		infoLabel.setVisible(false);
		infoLabel.setIcon(icon);
		infoLabel.setText(decodeString(""));
		statusLabel.setIcon(icon);
		labelLayout.setHgap(5);
		labelLayout.setVgap(5);
		frameModel.setDoubleBuffered(false);
		frameModel.setExtraVisible(false);
		buttonPanel.add(startButton, null);
		buttonPanel.add(stopButton, null);
		startButton.setText(decodeString(""));
		stopButton.setToolTipText("");
		stopButton.setText(decodeString(""));
		getContentPane().setLayout(contentLayout);
		controlPanel.setLayout(outerLayout);
		getContentPane().add(controlPanel, decodeString(""));
		controlPanel.add(buttonPanel, decodeString(""));
		controlPanel.add(progressBar, decodeString(""));
		getContentPane().add(frameModel, decodeString(""));
		getContentPane().add(centerPanel, decodeString(""));
		centerPanel.add(previewPanel, decodeString(""));
		previewPanel.add(previewCanvas, null);
		centerPanel.add(labelPanel, decodeString(""));
		labelPanel.add(infoLabel, null);
		labelPanel.add(statusLabel, null);
	}
	
	void onStartClicked(ActionEvent e) {
		try {
			frameModel.validate(0.0);
			disableControls(this);
			stopButton.setEnabled(true);
			running = false;
			startRecording();
			// Only reached when startRecording returned without throwing; a QuickTime failure sets
			// the status to 0 instead.
			status = 1;
		} catch (ValidationException ex){
			ex.showErrorAndSelect(this);
		} catch (QTException ex) {
			ex.printStackTrace();
			setStatus(0);
		}
	}
	
	/**
	 * Synchronized so that the lazy read of the time scale happens once even with concurrent
	 * callers; if the read fails, the -1 marker is returned.
	 */
	private synchronized int getTimeScale(){
		try {
			if(timeScale == -1){
				timeScale = videoChannel.getTimeScale();
			}
		} catch (QTException e) {
			e.printStackTrace();
		}
		System.out.println(decodeString("")+timeScale);
		return timeScale;
	}

	// shrinks the rectangle to fit into w x h, keeping its aspect ratio
	void fitToBounds(QDRect bounds, int w, int h){
		// For 800x400 into 320x240: 800*240 = 192000 is greater than 400*320 = 128000, so the
		// height becomes 400*320/800 = 160 and the width 320; a rectangle already within bounds is
		// left unchanged.
		if (bounds.getWidth() > w || bounds.getHeight() > h) {
			if (bounds.getWidth() * h > bounds.getHeight() * w) {
				// The height is computed before the width is overwritten, because the formula
				// needs the old width.
				bounds.setHeight(bounds.getHeight() * w / bounds.getWidth());
				bounds.setWidth(w);
			} else {
				bounds.setWidth(bounds.getWidth() * h / bounds.getHeight());
				bounds.setHeight(h);
			}
		}
	}
	
	void setupGrabber() throws StdQTException, QTException {
		System.out.println(decodeString(""));
		grabber = new SequenceGrabber();
		videoChannel = new SGVideoChannel(grabber);
		QDRect r = videoChannel.getSrcVideoBounds();
		((QTCanvas)previewCanvas).setPreferredSize(new Dimension(r.getWidth(), r.getHeight()));
		previewCanvas.getBounds();

		videoChannel.setBounds(r);
		videoChannel.setUsage(7);
		drawer = new SGDrawer(videoChannel);
		((QTCanvas)previewCanvas).setClient(drawer, true);		
		System.out.println(decodeString(""));
	}

	void startPreview(){
		System.out.println(decodeString(""));
		try {				
			grabber.prepare(true, true);
			// The grabber is stopped and restarted in preview only when it is not already
			// previewing; drawing starts in both cases.
			if(!grabber.isPreviewMode()){
				try{
					grabber.stop();
				}catch(Exception e){
					// ignored, the preview is started anyway
				}finally{
					grabber.startPreview();
				}
			}
			drawer.startTasking();
		} catch (QTException e) {				
			e.printStackTrace();
			System.out.println(decodeString(""));	
			// If preparing or previewing fails, the dialog is disposed, which also closes the
			// QuickTime session.
			this.dispose();
		}
	}

	void startRecording() throws QTException{
		setStatusText(decodeString(""));
		drawer.setSGCaptureCallback(new CaptureCallback(this));

		// Drawing and grabbing are stopped before the output file and time limit are changed, then
		// restarted in record mode; the capture callback is installed first so that it is in place
		// when recording starts.
		drawer.stopTasking();		
		grabber.stop();
		
		grabber.setDataOutput(outputFile, StdQTConstants.seqGrabToDisk);
		grabber.setMaximumRecordTime(getRecordSeconds());
				
		grabber.startRecord();
		drawer.startTasking();
		// The timer gets both the computed record length and the RECORD_SECONDS scale.
		new RecordTimer(this, getRecordSeconds(), RECORD_SECONDS);
	}

	void startCaptureAction() {
		startCapture();
	}

	void startCapture(){
		setStatusText(decodeString(""));
		startButton.setEnabled(false);
		try {
			captureThread.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void exportFrames(String prefix) throws Exception {
		Movie movie = grabber.getMovie();
		int length = movie.getDuration();
		int outFrameCount = getFrameCount();
		DebugLog.enableLogging();

		for (int i = 0; i < outFrameCount; i++) {
			if (cancelRequested)
				break;

			exporting = true;
			try {
				// With 4 frames, progress goes 25, 50, 75, 100; with a count of zero or less the
				// loop never runs, so nothing is divided by zero.
				setProgress(100 * (i + 1) / outFrameCount);

				DebugLog.gcAndLogMemory(decodeString(""));

				// Frames are sampled evenly from the start: a duration of 600 and 4 frames give
				// times 0, 150, 300 and 450, and the end of the movie is never sampled.
				int time = i * length / outFrameCount;
				Pict pict = movie.getPict(time);

				DebugLog.gcAndLogMemory(decodeString(""));

				GraphicsExporter geJPGExporter = new GraphicsExporter(kQTFileTypeJPEG);
				geJPGExporter.setCompressionQuality(codecMaxQuality);

				String indexStr = decodeString("")+i;
				// Keeps at most the last four characters of the index string, so the file names
				// stay the same length.
				indexStr = indexStr.substring(Math.max(0, indexStr.length() - 4));

				geJPGExporter.setInputPicture(pict);
				geJPGExporter.setOutputFile(new QTFile(prefix + indexStr + decodeString("")));
				int ret = geJPGExporter.doExport();
				System.out.println(decodeString("")+ret);

				// The native picture and exporter are released on every pass, so memory does not
				// grow with the frame count.
				pict.disposeQTObject();
				geJPGExporter.disposeQTObject();
			} finally {
				exporting = false;
			}
		}
		DebugLog.disableLogging();
	}

	void onWindowOpened(WindowEvent e) {
		new PreviewThread(this).start();
		setStatusText(decodeString(""));
	}

	public void setVisible(boolean visible) {
		System.out.println(decodeString(""));
		// The preview is started before the window is shown, so the canvas already has a running
		// drawer when it appears.
		if(visible){
			startPreview();
		}
		super.setVisible(visible);
	}
	
	public void dispose(){
		System.out.println(decodeString("")+Thread.currentThread());
		// Clearing running before the session is closed lets code polling isRunning stop before
		// QuickTime objects are torn down.
		running = false;
		System.out.println(decodeString(""));
		QTSession.close();
		System.out.println(decodeString(""));
		super.dispose();
		System.out.println(decodeString(""));
	}
	
	void onWindowClosing(WindowEvent e) {
		System.out.println(decodeString(""));
		waitForExportStop();
		setStatus(0);
	}
	
	/**
	 * Sets the cancel flag first so that the export loop stops at its next check, then polls every
	 * 10 ms until no frame is being exported; it returns at once if no export is running.
	 */
	void waitForExportStop() {
		cancelRequested = true;
		while (exporting) {
			try {
				Thread.sleep(10);
			} catch (InterruptedException e1) {
				e1.printStackTrace();
			}
		}
	}

	void onStopClicked(ActionEvent e) {
		waitForExportStop();
		setStatus(0);
	}

	synchronized void setStatusText(String statusMessage){
			statusLabel.setText(statusMessage);
	}

	void setProgress(final int value){
		// Posted with invokeLater so the progress bar is changed on the event dispatch thread,
		// whichever thread is exporting.
		SwingUtilities.invokeLater(new ProgressUpdater(this, value));	
	}

	private synchronized int getRecordSeconds() {
		System.out.println(decodeString("")+frameModel.getTopValue());
		// The cast truncates and 1 is added, so a top value of 0.5 gives 0.5*60 = 30, then 31
		// seconds, and a value of 0 still gives 1 second.
		return (int)(frameModel.getTopValue() * RECORD_SECONDS) + 1;
	}

	private synchronized int getFrameCount() {
		return frameModel.getValue();
	}
	
	public FrameParams getSettings(){
		return frameModel;
	}
	
	void onComponentResized(ComponentEvent e) {
		System.out.println(getSize());
	}

	public boolean isFinished() {
		return finished;
	}
	
	public SequenceGrabber getGrabber(){
		return this.grabber;
	}
	
	public SGDrawer getDrawer(){
		return this.drawer;
	}

	static boolean setFinished(RecordDialog instance, boolean finished) {
		// Returns the value just assigned, so callers can set the flag and test it in one
		// expression.
		return instance.finished = finished;
	}

	static boolean isRunning(RecordDialog instance) {
		return instance.running;
	}

	static String getOutputPrefix(RecordDialog instance) {
		return instance.outputPrefix;
	}

	// XOR-decodes an embedded string with a repeating five-value key
	private static String decodeString(String str) {
		// The do-while body runs once before the length test, so without this guard an empty
		// string would index past the end of the array.
		if (str.isEmpty()) return str;
		char[] c = str.toCharArray();
		int len = c.length;
		int i = 0;
		do
		{
			switch (i%5)
			{
				case 1:
				{ c[i] ^= ((char)4); break; }
				case 2:
				{ c[i] ^= ((char)107); break; }
				case 3:
				{ c[i] ^= ((char)118); break; }
				case 4:
				{ c[i] ^= ((char)78); break; }
				case 0:
				{ c[i] ^= ((char)117); break; }
			}
			i++;
		} while (i<len);
		return new String(c);
	}
}
