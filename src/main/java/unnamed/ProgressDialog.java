package unnamed;

import java.awt.FlowLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.JProgressBar;

/*******************************************************************************************************************
 * A dialog that shows a message and a progress bar, centered on its owner window.
 *	You can optionally set the minimum and maximum values of the progress bar.
********************************************************************************************************************/
public class ProgressDialog extends JDialog {

    int value = 0;
	String message;
	int minimum, maximum;
    JPanel contentPanel = new JPanel();
	JLabel messageLabel = new JLabel();
	JProgressBar progressBar = new JProgressBar();
	Window owner = null;
	Runnable progressRunnable = new ProgressUpdater(this);

	public ProgressDialog(Frame parent, String title, String message, int minimum, int maximum) {
		super(parent, title, false);
		this.message = message;
		owner = parent;
        try {
			initComponents();
        }catch (Exception e) {e.printStackTrace();}
		updateMessage();
		if(!RuntimeSettings.bypass) {
			if(minimum != -1)
		        setMinimum(minimum);
			if(maximum != -1)
				setMaximum(maximum);
		} else if(minimum != -1)
			setMaximum(maximum);
		pack();
		setVisible(true);
	}

	public ProgressDialog(Frame parent, String title, String message) {
		this(parent, title, message, -1, -1);
	}

	public ProgressDialog(String title, String message) {
		this((Frame) null, title, message);
	}

	public ProgressDialog(JDialog parent, String title, String message, int minimum, int maximum) {
		super(parent, title, false);
		this.message = message;
		owner = parent;
        try {
			initComponents();
        }catch (Exception e) {e.printStackTrace();}
		updateMessage();
		if(!RuntimeSettings.bypass) {
			if(minimum != -1)
		        setMinimum(minimum);
			if(maximum != -1)
				setMaximum(maximum);
		} else if(minimum != -1)
			setMaximum(maximum);
		pack();
		setVisible(true);
	}

	public ProgressDialog(JDialog parent, String title, String message) {
		this(parent, title, message, -1, -1);
	}

	public ProgressDialog() {
		this((Frame) null, "", "", -1, -1);
	}

	void initComponents() throws Exception {
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		contentPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 30, 30));
		getContentPane().add(contentPanel);
		progressBar.setPreferredSize(new Dimension(150, 25));
		progressBar.addChangeListener(new ProgressCompleteListener(this));
		contentPanel.add(messageLabel, decode(""));
		contentPanel.add(progressBar, decode(""));
		contentPanel.add(new JPanel(), decode(""));
		contentPanel.add(new JPanel(), decode(""));
		contentPanel.add(new JPanel(), decode(""));
	}

	/**Shows the current message field in the label.*/
	public void updateMessage() {
		messageLabel.setText(message);
	}

	/**Sets the minimum value of the progress bar.*/
	public void setMinimum(int minimum) {
		progressBar.setMinimum(minimum);
	}

	/**Sets the maximum value of the progress bar.*/
	public void setMaximum(int maximum) {
		progressBar.setMaximum(maximum);
	}

	/**Determines whether a percent complete indicator on the progress bar is drawn.*/
	public void setPercentShown(boolean tf) {
		progressBar.setStringPainted(tf);
	}

	/**Determines whether the progress bar's border is drawn.*/
	public void setBorderShown(boolean tf) {
		progressBar.setBorderPainted(tf);
	}

	/**Stores the value and runs the progress runnable on a new thread.*/
	public void startProgress(int progress) {
		value = progress;
		new Thread(progressRunnable).start();
	}

	/**Hides and disposes the dialog.*/
	public void close() {
		// on the event thread: the bar's listener closes it too, from the updating thread
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				setVisible(false);
				dispose();
			}
		});
	}

	/**Centers the dialog before it is shown.*/
	public void setVisible(boolean visible) {
		if(visible)
			centerOnOwner();
		super.setVisible(visible);
	}

	/**Centers the dialog on the first owner window that is larger than it, or on the screen.*/
	private void centerOnOwner() {
		Point newLocation = null;
			
		if(owner != null) {
			if(owner.getWidth() > getWidth() && owner.getHeight() > getHeight())
 				newLocation = new Point((owner.getWidth() - getWidth()) / 2 + owner.getX(), (owner.getHeight() - getHeight()) / 2 + owner.getY());
			else {
 				Window anc = owner.getOwner();
				while(anc != null) {
					if(anc.getWidth() > getWidth() && anc.getHeight() > getHeight()) {
						newLocation = new Point((anc.getWidth() - getWidth()) / 2 + anc.getX(), (anc.getHeight() - getHeight()) / 2 + anc.getY());
						break;
					}
					anc = anc.getOwner();
				}
			}
		}
				
		if(newLocation == null)
			newLocation = new Point((Toolkit.getDefaultToolkit().getScreenSize().width - getWidth()) / 2, (Toolkit.getDefaultToolkit().getScreenSize().height - getHeight()) / 2);
		setLocation(newLocation);
	}

	/**XORs each character with a repeating five-value key.*/
	private static String decode(String s) {
		if (s.isEmpty()) return s;
		char[] ca = s.toCharArray();
		int len = ca.length;
		int i = 0;
		do
		{
			char rep;
			switch(i % 5)
			{
				case 0:   	rep = 98;	break;
				case 1:   	rep = 34;	break;
				case 2:   	rep = 38;	break;
				case 3:   	rep = 102;	break;
				default:	rep = 39;	break;
			}
			ca[i] = (char) (ca[i] ^ rep);
			i++;
		} while(i < len);
		return new String(ca);
	}
}
