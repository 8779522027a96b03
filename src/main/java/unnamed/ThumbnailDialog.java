/*
 * Runs a timed series of camera shots from the rate and count typed in, shows each saved shot as a
 * 64 by 48 thumbnail, and on finish appends those shot files to the main window's image list. Each
 * text field keeps its last accepted value in lastRate or lastCount, and onStart builds the
 * CaptureSequence only from those strings. The results array is made anew at each start and shared
 * with the sequence. loadThumbnailsFor later reads it to find the shot files, filling shots, the
 * list that onFinish hands over. setButtonStates uses 1 for idle and 0 while a run is going.
 */
package unnamed;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

import app.capture.CaptureSequence;
import app.ui2.ImageCanvas;

/**
 * The capture-sequence dialog: takes a number of shots with the digital camera at an interval,
 * shows them as thumbnails and hands them to the main window's image list.
 */
public class ThumbnailDialog extends JDialog {
	/**
	 * The owner gets the shots in its image list on finish, and refreshList is then called on it.
	 */
	MainFrame owner;
	JTextField rateField = new JTextField(4);
	JTextField countField = new JTextField(4);
	/**
	 * These hold the last text accepted from each field. They stay empty until a valid value is
	 * typed, and onStart refuses to run while either is empty.
	 */
	String lastRate = "";
	String lastCount = "";
	JButton startButton = new JButton();
	JButton stopButton = new JButton();
	JButton restartButton = new JButton();
	JButton resetButton = new JButton();
	JButton cancelButton = new JButton();
	JButton finishButton = new JButton();
	JLabel takenLabel = new JLabel();
	JLabel leftLabel = new JLabel();
	/**
	 * Lays the thumbnails out in four columns, adding rows as needed.
	 */
	JPanel thumbPanel = new JPanel(new GridLayout(0, 4, 4, 4));
	ImageCanvas previewPanel = new ImageCanvas();
	CaptureSequence sequence;
	/**
	 * This array is sized to the shot count at each start and handed to the sequence.
	 * loadThumbnailsFor uses each entry as the file name of a shot in the capture folder.
	 */
	int[] results;
	/**
	 * Holds the files of the shots whose image loaded with a positive width, in the order shown.
	 * Only these reach the image list.
	 */
	ArrayList shots = new ArrayList();

	public ThumbnailDialog(MainFrame owner) {
		// The dialog is modal, so the owner stays blocked until the dialog is disposed.
		super(owner, true);
		this.owner = owner;
		getContentPane().setLayout(new FlowLayout());
		rateField.addKeyListener(new KeyReleaseListener(this));
		countField.addKeyListener(new KeyReleaseAltListener(this));
		startButton.addActionListener(new BrowserActionA(this));
		stopButton.addActionListener(new BrowserActionB(this));
		restartButton.addActionListener(new BrowserActionC(this));
		resetButton.addActionListener(new BrowserActionD(this));
		cancelButton.addActionListener(new BrowserActionE(this));
		finishButton.addActionListener(new BrowserActionF(this));
		thumbPanel.addMouseListener(new MouseClickRelay(this));
		addWindowListener(new WindowCloseRelayC(this));
		// Closing the window goes through onWindowClosing instead, so a running sequence is
		// stopped before the dialog goes.
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		previewPanel.setPreferredSize(new Dimension(160, 120));
		JScrollPane thumbScroll = new JScrollPane(thumbPanel);
		thumbScroll.setPreferredSize(new Dimension(300, 160));
		JPanel fields = new JPanel(new GridLayout(0, 1));
		fields.add(rateField);
		fields.add(countField);
		fields.add(takenLabel);
		fields.add(leftLabel);
		JPanel buttons = new JPanel(new GridLayout(0, 1));
		buttons.add(startButton);
		buttons.add(stopButton);
		buttons.add(restartButton);
		buttons.add(resetButton);
		buttons.add(cancelButton);
		buttons.add(finishButton);
		getContentPane().add(fields);
		getContentPane().add(thumbScroll);
		getContentPane().add(previewPanel);
		getContentPane().add(buttons);
		// Sets the idle state: start, restart and reset are on and stop is off. Finish is off
		// because no shots exist yet.
		setButtonStates(1);
		pack();
		setLocationRelativeTo(owner);
	}

	/** Keeps the length of the sequence, in seconds, when it is a number above 0; else restores the last one. */
	void onFrameRateKey(KeyEvent e) {
		// Text that is not a positive number, such as "abc", "0" or "-1", puts the last accepted
		// value back. For example, typing "x" after "2.5" shows "2.5" again. The event is never
		// read, so onStart can pass null.
		try {
			if (Float.parseFloat(rateField.getText()) > 0) {
				lastRate = rateField.getText();
				return;
			}
		} catch (NumberFormatException ignored) {
		}
		rateField.setText(lastRate);
	}

	/** Keeps the number of shots when it is a whole number above 0; else restores the last one. */
	void onFrameCountKey(KeyEvent e) {
		// Applies the same rule to whole numbers: "3.5" fails parseInt and "-2" fails the test,
		// and both restore the last count.
		try {
			if (Integer.parseInt(countField.getText()) > 0) {
				lastCount = countField.getText();
				return;
			}
		} catch (NumberFormatException ignored) {
		}
		countField.setText(lastCount);
	}

	/** Starts the sequence of shots, watched by a TaskRunner. */
	void onStart(ActionEvent e) {
		// Checks both fields again first, so text that was never accepted is replaced before the
		// values are read.
		onFrameRateKey(null);
		onFrameCountKey(null);
		if (lastRate.length() == 0 || lastCount.length() == 0) {
			return;
		}
		int count = Integer.parseInt(lastCount);
		// Makes a fresh array for each run, so entries from an earlier sequence never carry over.
		results = new int[count];
		clearThumbnails();
		sequence = new CaptureSequence(Float.parseFloat(lastRate), count, results, takenLabel, leftLabel);
		sequence.setOwner(this);
		// The buttons switch to the running state before the sequence starts, which disables start
		// during the run.
		setButtonStates(0);
		sequence.start();
		new TaskRunner(this, sequence).start();
	}

	void onStop(ActionEvent e) {
		// Does nothing before the first start, while sequence is still null.
		if (sequence != null) {
			sequence.abort(true);
		}
	}

	void onRestart(ActionEvent e) {
		// Stops the current run, then starts again from the fields' accepted values.
		onStop(e);
		onStart(e);
	}

	void onReset(ActionEvent e) {
		onStop(e);
		clearThumbnails();
		// Clears both the fields and the remembered values, so start does nothing until new values
		// are typed.
		rateField.setText(lastRate = "");
		countField.setText(lastCount = "");
	}

	void onCancel(ActionEvent e) {
		onStop(e);
		dispose();
	}

	/** Hands the shots to the main window's image list. */
	void onFinish(ActionEvent e) {
		// Inserting at index size() appends, which keeps the shots in their shown order after the
		// existing images.
		for (int i = 0; i < shots.size(); i++) {
			ImageList.addFile(ImageList.size(), (File) shots.get(i));
		}
		owner.refreshList();
		dispose();
	}

	void onWindowClosing(WindowEvent e) {
		// Behaves like cancel: the sequence is stopped and the shots are dropped without reaching
		// the image list.
		onCancel(null);
	}

	void onMouseClick(MouseEvent e) {
		// Moves keyboard focus from a thumbnail to the panel itself.
		thumbPanel.requestFocusInWindow();
	}

	private void clearThumbnails() {
		shots.clear();
		thumbPanel.removeAll();
		thumbPanel.revalidate();
		previewPanel.show(null);
	}

	/** Shows the saved shots, found under their numbers in the capture folder, as thumbnails. */
	static void loadThumbnailsFor(ThumbnailDialog dialog) {
		// When the folder resolves to null, the loop body never runs and the panel is only
		// revalidated.
		File folder = DirectoryResolver.resolveDirectory(DirectoryResolver.USER_DIR);
		for (int i = 0; folder != null && i < dialog.results.length; i++) {
			File shot = new File(folder, String.valueOf(dialog.results[i]));
			Image image = ImageFileUtils.loadImage(dialog, shot.getPath());
			ImageFileUtils.waitForImage(dialog, image);
			// A shot whose image has no positive width is skipped and left out of shots.
			if (image.getWidth(dialog) > 0) {
				FocusImagePanel thumbnail = new FocusImagePanel(ImageFileUtils.scaleToFit(dialog, image, new Dimension(64, 48)));
				thumbnail.setPreferredSize(new Dimension(64, 48));
				thumbnail.addFocusListener(new FocusGainedHandler(dialog));
				dialog.thumbPanel.add(thumbnail);
				dialog.shots.add(shot);
			}
		}
		dialog.thumbPanel.revalidate();
		dialog.thumbPanel.repaint();
	}

	/** 0 while a sequence runs, 1 when none does. */
	static void setButtonStatesFor(ThumbnailDialog dialog, int state) {
		dialog.setButtonStates(state);
	}

	private void setButtonStates(int state) {
		// State 0 disables everything but stop. Any other value enables start, restart and reset,
		// and enables finish only when shots exist.
		startButton.setEnabled(state != 0);
		restartButton.setEnabled(state != 0);
		resetButton.setEnabled(state != 0);
		stopButton.setEnabled(state == 0);
		finishButton.setEnabled(state != 0 && !shots.isEmpty());
	}
}
