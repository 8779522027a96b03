/*
 * Builds a fixed-size, centred dialog with four text fields, a read-only message area and three
 * beveled buttons, and tries a connection through Connector. Construction lays out the components
 * and then loads every label, message and button text from ResourceLookup. If the layout step
 * throws, the stack trace is printed and no texts are loaded. On submit, blank user or host fields
 * stop with a message and leave the dialog open. Otherwise a connection is attempted. On success,
 * RuntimeSettings is enabled, the status display is refreshed and a modal InfoDialog opens. On
 * failure, a message is shown. After the connection attempt the dialog closes in both cases.
 */
package unnamed;

import com.jt.button.BeveledButtonUI;

import app.license.Connector;

import app.ui.ButtonRowLayout;
import app.ui.DialogHelper;

import app.ui2.PopupTextField;

import java.awt.FlowLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class SetupDialog extends JDialog
{

	JPanel contentPanel = new JPanel();
	JPanel buttonPanel = new JPanel();
	JPanel listPanel = new JPanel();
	JTextArea messageArea = new JTextArea();
	JButton cancelButton = new JButton();
	JButton backButton = new JButton();
	JButton retryButton = new JButton();
	FlowLayout rootLayout = new FlowLayout(FlowLayout.CENTER, 0, 0);
	FlowLayout listLayout = new FlowLayout();
	private JScrollPane messageScroll = new JScrollPane();
	private PopupTextField userField = new PopupTextField();
	private PopupTextField hostField = new PopupTextField();
	private javax.swing.JLabel titleLabel = new javax.swing.JLabel();
	private javax.swing.JLabel urlLabel = new javax.swing.JLabel();
	private javax.swing.JLabel statusLabel = new javax.swing.JLabel();
	private ButtonRowLayout buttonLayout = new ButtonRowLayout(2);
	private javax.swing.JLabel noteLabel = new javax.swing.JLabel();
	private PopupTextField portField = new PopupTextField();
	private PopupTextField nameField = new PopupTextField();
	private javax.swing.JPanel footerPanel = new JPanel();
	private java.awt.FlowLayout footerLayout = new java.awt.FlowLayout(FlowLayout.CENTER, 0, 0);
	private java.awt.Component verticalStrutTop;
	private java.awt.Component horizontalStrutLeft;
	private java.awt.Component horizontalStrutRight;
	private java.awt.Component verticalStrutBottom;

	/**
	 * Handed to the InfoDialog opened after a successful connection; it is null when the
	 * no-argument constructor is used.
	 */
	private MainFrame owner = null;

	public SetupDialog(MainFrame parent, String title, boolean modal)
	{
		super(parent, title, modal);
		owner = parent;
		try
		{
			initComponents();
			// This is inside the same try as initComponents, so a layout failure also leaves all
			// texts unset.
			initTexts();
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	public SetupDialog()
	{
		// The no-argument form gives a non-modal dialog with no owner, while the two-argument form
		// below is modal.
		this(null, "", false); //$NON-NLS-1$
	}

	public SetupDialog(MainFrame parent, String title)
	{
		this(parent, title, true);
	}

	void initComponents() throws Exception
	{
		Dimension scrSize = Toolkit.getDefaultToolkit().getScreenSize();

		verticalStrutTop = Box.createVerticalStrut(5);
		horizontalStrutLeft = Box.createHorizontalStrut(5);
		horizontalStrutRight = Box.createHorizontalStrut(5);
		verticalStrutBottom = Box.createVerticalStrut(5);

		setSize(new Dimension(420, 400));
		// Centring uses the size set just above: a 1920x1080 screen gives (1920-420)/2 = 750 and
		// (1080-400)/2 = 340.
		setLocation((scrSize.width - getSize().width) / 2, (scrSize.height - getSize().height) / 2);
		setResizable(false);
		// This flow layout and the panels' flow layouts place children in add order and do not use
		// the string passed with them, so the order of the add calls below sets the visual order.
		getContentPane().setLayout(rootLayout);

		contentPanel.setLayout(footerLayout);
		listPanel.setLayout(listLayout);
		messageArea.setLineWrap(true);
		messageArea.setWrapStyleWord(true);
		messageArea.setOpaque(false);
		messageArea.setEditable(false);
		messageArea.setBorder(BorderFactory.createEmptyBorder());
		cancelButton.setMargin(new Insets(2, 0, 2, 0));
		cancelButton.setMnemonic('C');
		cancelButton.setUI(new BeveledButtonUI(
			new Color(208, 221, 251),
			new Color(143, 157, 188),
			new Color(190, 203, 231),
			new Color(78, 93, 129),
			new Color(78, 93, 129),
			BeveledButtonUI.SUNKEN_STYLE,
			true));
		cancelButton.addActionListener(new ToolActionA(this));
		backButton.setMnemonic('B');
		backButton.setUI(new BeveledButtonUI(
			new Color(208, 221, 251),
			new Color(143, 157, 188),
			new Color(190, 203, 231),
			new Color(78, 93, 129),
			new Color(78, 93, 129),
			BeveledButtonUI.SUNKEN_STYLE,
			true));
		backButton.addActionListener(new ToolActionB(this));
		retryButton.setMnemonic('R');
		retryButton.setUI(new BeveledButtonUI(
			new Color(208, 221, 251),
			new Color(143, 157, 188),
			new Color(190, 203, 231),
			new Color(78, 93, 129),
			new Color(78, 93, 129),
			BeveledButtonUI.SUNKEN_STYLE,
			true));
		retryButton.addActionListener(new ToolActionC(this));
		messageScroll.setBorder(app.ui2.BorderFactory2.defaultBorder());
		listLayout.setHgap(5);
		listLayout.setVgap(5);
		// The label and field pairs go in footerPanel under ButtonRowLayout, while the three
		// buttons sit in buttonPanel's default flow layout.
		footerPanel.setLayout(buttonLayout);
		buttonLayout.setHgap(10);
		buttonPanel.add(backButton, null);
		buttonPanel.add(retryButton, null);
		buttonPanel.add(cancelButton, null);
		listPanel.add(messageScroll, decodeText(""));
		messageScroll.getViewport().add(messageArea, null);
		listPanel.add(verticalStrutTop, decodeText(""));
		listPanel.add(horizontalStrutLeft, decodeText(""));
		listPanel.add(horizontalStrutRight, decodeText(""));
		listPanel.add(verticalStrutBottom, decodeText(""));
		// buttonPanel is added to the content pane before contentPanel, so in the centred flow the
		// buttons come ahead of the fields and the message.
		getContentPane().add(buttonPanel, decodeText(""));
		footerPanel.add(titleLabel, null);
		footerPanel.add(nameField, null);
		footerPanel.add(urlLabel, null);
		footerPanel.add(portField, null);
		footerPanel.add(noteLabel, null);
		footerPanel.add(userField, null);
		footerPanel.add(statusLabel, null);
		footerPanel.add(hostField, null);
		contentPanel.add(footerPanel, decodeText(""));
		// listPanel must be fully populated here because its preferred width is read just below.
		// For example, a 420-pixel dialog and a 180-pixel listPanel give the footer 240 pixels at
		// its current preferred height.
		contentPanel.add(listPanel, decodeText(""));
		// the fields fill what the message leaves of the dialog's width
		footerPanel.setPreferredSize(new Dimension(getWidth() - listPanel.getPreferredSize().width,
				footerPanel.getPreferredSize().height));
		getContentPane().add(contentPanel, decodeText(""));
	}

	private void initTexts()
	{
		boolean bypass = RuntimeSettings.bypass;
		// All texts are set before the button widths are measured below, because a button's
		// preferred size depends on its label.
		messageArea.setText(app.ui.ResourceLookup.getString(decodeText("")));
		titleLabel.setText(app.ui.ResourceLookup.getString(decodeText("")));
		urlLabel.setText(app.ui.ResourceLookup.getString(decodeText("")));
		noteLabel.setText(app.ui.ResourceLookup.getString(decodeText("")));
		statusLabel.setText(app.ui.ResourceLookup.getString(decodeText("")));
		backButton.setText(app.ui.ResourceLookup.getString(decodeText("")));
		retryButton.setText(app.ui.ResourceLookup.getString(decodeText("")));
		cancelButton.setText(app.ui.ResourceLookup.getString(decodeText("")));
		// give all three buttons the size of the widest one
		java.awt.Dimension d1 = backButton.getPreferredSize();
		int ib = retryButton.getPreferredSize().width;
		int ia = d1.width;
		// With bypass off, d1 first becomes the wider of back and retry, and then cancel is
		// compared against it. Widths of 70, 60 and 80 keep back's size first, then switch to
		// cancel's. All three buttons then take cancel's full preferred size, height included.
		if (!bypass)
		{
			if (ib > ia)
			{
				d1 = retryButton.getPreferredSize();
			}
			ib = cancelButton.getPreferredSize().width;
			ia = d1.width;
		}
		if (ib > ia)
		{
			d1 = cancelButton.getPreferredSize();
		}
		backButton.setPreferredSize(d1);
		retryButton.setPreferredSize(d1);
		cancelButton.setPreferredSize(d1);
	}

	void closeWindow(ActionEvent ae)
	{
		setVisible(false);
		dispose();
	}

	void submit(ActionEvent ae)
	{
		boolean bypass = RuntimeSettings.bypass;
		boolean isEmpty = userField.getText().trim().equals(""); //$NON-NLS-1$

		// With bypass off, an empty user field shows a message and returns with the dialog still
		// open, and only then is the host field checked.
		if (!bypass)
		{
			if (isEmpty)
			{
				javax.swing.JOptionPane.showMessageDialog(
					this,
					app.ui.ResourceLookup.getString(decodeText("")),
					app.ui.ResourceLookup.getString(decodeText("")),
					javax.swing.JOptionPane.INFORMATION_MESSAGE);
				return;
			}
			isEmpty = hostField.getText().trim().equals("");
		}
		// A blank field that reaches this point shows the second message and returns, leaving the
		// dialog open for correction.
		if (isEmpty)
		{
			javax.swing.JOptionPane.showMessageDialog(
				this,
				app.ui.ResourceLookup.getString(decodeText("")),
				app.ui.ResourceLookup.getString(decodeText("")),
				javax.swing.JOptionPane.INFORMATION_MESSAGE);
			return;
		}

		String tmpName = nameField.getText().trim();
		String tmpPort = portField.getText().trim();

		// All four values are trimmed before connecting. Name and port are passed even when blank,
		// because only the user and host fields are validated above.
		Connector.connect(tmpName, tmpPort, userField.getText().trim(), hostField.getText().trim());
		JOptionPane srr = new JOptionPane();

		// The connection result is read back from Connector after connect rather than taken from
		// the connect call.
		boolean connected = Connector.isConnected();
		if (!bypass)
		{
			if (connected)
			{
				// This dialog is closed before the InfoDialog appears. That dialog is modal, so
				// its setVisible call blocks until it is closed.
				RuntimeSettings.setEnabled(true);
				setVisible(false);
				dispose();
				StatusDisplay.updateControls();
				InfoDialog iD = new InfoDialog(owner, app.ui.ResourceLookup.getString(decodeText("")));
				iD.setVisible(true);
				return;
			}
			connected = false;
		}
		// With bypass off, reaching this point means the connection failed, so the enabled flag is
		// cleared before the message is shown and the dialog is closed.
		RuntimeSettings.setEnabled(connected);
		javax.swing.JOptionPane.showMessageDialog(
			this,
			app.ui.ResourceLookup.getString(decodeText("")),
			app.ui.ResourceLookup.getString(decodeText("")),
			javax.swing.JOptionPane.INFORMATION_MESSAGE);
		setVisible(false);
		dispose();
	}

	void showHelp(ActionEvent ae)
	{
		// Shows the resource text through DialogHelper in its warning mode, with this dialog as
		// the parent.
		DialogHelper.showDialog(this, DialogHelper.warningMode, app.ui.ResourceLookup.getString(decodeText("")));
	}

	// XORs each character with a repeating five-value key; the first character is always processed
	private static String decodeText(String stringToDecode)
	{
		// Returns empty input unchanged, because the do-while reads cha[0] before it tests the
		// length.
		if (stringToDecode.isEmpty()) return stringToDecode;
		char[] cha = stringToDecode.toCharArray();
		int len = cha.length;
		int ix = 0;
		do
		{
			char c1 = cha[ix];
			char key;
			// This key differs from the one in InfoDialog, so text encoded for one class does not
			// decode in the other. Index 9 gives 9 % 5 = 4 and uses the default case.
			switch (ix % 5)
			{
				case 0:
					key = 'd';
					break;
				case 1:
					key = 62;
					break;
				case 2:
					key = 126;
					break;
				case 3:
					key = 62;
					break;
				default:
					key = 74;
					break;
			}
			cha[ix] = (char) (c1 ^ key);
			ix++;
		}
		while (ix < len);
		return new String(cha);
	}

}
