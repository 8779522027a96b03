package unnamed;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.io.File;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;

import movie.export.QtUtil;

/**
 * The window that exports the image list as a QuickTime VR object movie.
 */
public class ExportPanel extends JFrame {
	AbstractButton firstButton = new JButton();
	AbstractButton secondButton = new JButton();
	JCheckBox keepBox = new JCheckBox();
	JFileChooser chooser = new JFileChooser();
	File target;

	public ExportPanel() {
		getContentPane().setLayout(new FlowLayout());
		firstButton.addActionListener(new ExportActionB(this));
		secondButton.addActionListener(new ExportActionC(this));
		keepBox.addItemListener(new ExportPanelItemForwarder(this));
		getContentPane().addMouseListener(new MouseClickHandlerH(this));
		addWindowListener(new WindowCloseRelayH(this));
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		getContentPane().add(keepBox);
		getContentPane().add(firstButton);
		getContentPane().add(secondButton);
		pack();
	}

	/** Asks for the movie file and exports into it on a thread of its own. */
	void export(ActionEvent e) {
		if (ImageList.size() > 0 && chooser.showSaveDialog(this) == JFileChooser.APPROVE_OPTION) {
			target = chooser.getSelectedFile();
			new InvokeThread(this).start();
		}
	}

	void close(ActionEvent e) {
		dispose();
	}

	void onItemChanged(ItemEvent e) {
	}

	void onMouseClicked(MouseEvent e) {
	}

	void onWindowClosing(WindowEvent e) {
		dispose();
	}

	/** Writes the object movie of the list's files; 0 when it is written, which closes the window. */
	static int getExportStatus(ExportPanel panel) {
		File[] files = new File[ImageList.size()];
		for (int i = 0; i < files.length; i++) {
			files[i] = ImageList.getFile(i);
		}
		File movie = null;
		try {
			// the working movie lies beside the export; the check box keeps it
			movie = File.createTempFile("movie", null, panel.target.getAbsoluteFile().getParentFile());
			QtUtil.joinMovies(panel.target, files, movie);
		} catch (Exception e) {
			e.printStackTrace();
			return 1;
		} finally {
			if (movie != null && !panel.keepBox.isSelected()) {
				movie.delete();
			}
		}
		panel.dispose();
		return 0;
	}
}
