package unnamed;

import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The main window's status line: the free and the total memory, in kilobytes.
 */
public class StatusDisplay extends JPanel {
	JLabel freeLabel = new JLabel();
	JLabel totalLabel = new JLabel();

	public StatusDisplay() {
		setLayout(new GridLayout(1, 2));
		add(freeLabel);
		add(totalLabel);
	}

	/** Shows the status line as active while the main window is disabled. */
	public void setActive(boolean active) {
		freeLabel.setEnabled(active);
		totalLabel.setEnabled(active);
	}

	/** Brings the status line up to date when a job ends. */
	public static void start() {
		updateMemoryLabels();
		updateControls();
	}

	public static void updateMemoryLabels() {
		Runtime runtime = Runtime.getRuntime();
		MainFrame.statusDisplay.freeLabel.setText(String.valueOf(runtime.freeMemory() / 1024));
		MainFrame.statusDisplay.totalLabel.setText(String.valueOf(runtime.totalMemory() / 1024));
	}

	/** Enables the main window's controls again after a job. */
	public static void updateControls() {
		if (Modelweaver.mainFrame != null) {
			Modelweaver.mainFrame.setBusy(true);
		}
	}
}
