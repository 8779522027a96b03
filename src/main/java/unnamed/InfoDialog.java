/*
 * Shows a modal, fixed-size dialog centred on the screen, with a wrapping text area in a scroll
 * pane above two beveled buttons. Construction builds the layout first and then sets the button
 * labels and the text from ResourceLookup. If the layout step throws, its stack trace is printed
 * and the texts are still loaded. The confirm path notifies the owning MainFrame through
 * onInfoConfirmed before closing, while cancel only closes.
 */
package unnamed;

import com.jt.button.BeveledButtonUI;

import java.awt.FlowLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class InfoDialog extends JDialog
{

	JPanel contentPanel = new JPanel();
	FlowLayout mainLayout = new FlowLayout();
	JPanel centerPanel = new JPanel();
	FlowLayout centerLayout = new FlowLayout();
	java.awt.Component topStrut;
	java.awt.Component bottomStrut;
	java.awt.Component leftStrut;
	java.awt.Component rightStrut;
	JPanel textPanel = new JPanel();
	FlowLayout textLayout = new FlowLayout();
	JScrollPane textScroll = new JScrollPane();
	JTextArea textArea = new JTextArea();
	JPanel buttonPanel = new JPanel();
	JButton okButton = new JButton();
	JButton closeButton = new JButton();

	/**
	 * Set from the constructor's parent and used by confirm; the no-argument constructor leaves it
	 * null.
	 */
	MainFrame owner = null;

	public InfoDialog()
	{
		this(null, "");
	}

	public InfoDialog(MainFrame parent, String title)
	{
		super(parent, title, true);
		owner = parent;
		try
		{
			initComponents();
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		// Runs outside the try, so resource texts are applied even when initComponents fails part
		// way.
		initTexts();
	}

	private void initComponents() throws Exception
	{
		setSize(480, 320);
		Dimension scrSize = Toolkit.getDefaultToolkit().getScreenSize();

		// Centres using the size set just above: a 1920x1080 screen gives (1920-480)/2 = 720 and
		// (1080-320)/2 = 380.
		setLocation((scrSize.width - getSize().width) / 2, (scrSize.height - getSize().height) / 2);
		topStrut = Box.createVerticalStrut(8);
		bottomStrut = Box.createVerticalStrut(8);
		leftStrut = Box.createHorizontalStrut(8);
		rightStrut = Box.createHorizontalStrut(8);
		contentPanel.setLayout(mainLayout);
		centerPanel.setLayout(centerLayout);
		textPanel.setLayout(textLayout);
		okButton.setText(decodeText(""));
		okButton.setUI(new BeveledButtonUI(
			new Color(208, 221, 251),
			new Color(143, 157, 188),
			new Color(190, 203, 231),
			new Color(78, 93, 129),
			new Color(78, 93, 129),
			BeveledButtonUI.SUNKEN_STYLE,
			true));
		okButton.addActionListener(new OptionActionA(this));
		closeButton.setText(decodeText(""));
		closeButton.setUI(new BeveledButtonUI(
			new Color(208, 221, 251),
			new Color(143, 157, 188),
			new Color(190, 203, 231),
			new Color(78, 93, 129),
			new Color(78, 93, 129),
			BeveledButtonUI.SUNKEN_STYLE,
			true));
		closeButton.addActionListener(new OptionActionB(this));
		textArea.setOpaque(false);
		textArea.setText("");
		textArea.setLineWrap(true);
		textArea.setWrapStyleWord(true);
		textScroll.setOpaque(false);
		// The content pane's default BorderLayout puts this single panel in its centre. The inner
		// panels use FlowLayout, which places children in the order they are added and does not
		// use the string passed with them.
		getContentPane().add(contentPanel);
		contentPanel.add(centerPanel, decodeText(""));
		centerPanel.add(topStrut, decodeText(""));
		centerPanel.add(bottomStrut, decodeText(""));
		centerPanel.add(leftStrut, decodeText(""));
		centerPanel.add(rightStrut, decodeText(""));
		centerPanel.add(textPanel, decodeText(""));
		textPanel.add(textScroll, decodeText(""));
		contentPanel.add(buttonPanel, decodeText(""));
		buttonPanel.add(okButton, null);
		buttonPanel.add(closeButton, null);
		textScroll.getViewport().add(textArea, null);
	}

	private void initTexts()
	{
		// Replaces the labels set in initComponents, so the resource values are what the user
		// sees.
		okButton.setText(app.ui.ResourceLookup.getString(decodeText("")));
		closeButton.setText(app.ui.ResourceLookup.getString(decodeText("")));
		textArea.setText(app.ui.ResourceLookup.getString(decodeText("")));
	}

	private void closeWindow()
	{
		setVisible(false);
		dispose();
	}

	void confirm(ActionEvent ae)
	{
		MainFrame tmpMainFrame = this.owner;
		// With bypass off and no owner, the method returns and the dialog stays open.
		if (!RuntimeSettings.bypass)
		{
			if (tmpMainFrame == null)
			{
				return;
			}
			tmpMainFrame = this.owner;
		}
		tmpMainFrame.onInfoConfirmed();
		closeWindow();
	}

	void cancel(ActionEvent ae)
	{
		closeWindow();
	}

	// XORs each character with a repeating five-value key; the first character is always processed
	private static String decodeText(String stringToDecode)
	{
		// The do-while below reads cha[0] before it tests the length, so without this early return
		// an empty string would throw ArrayIndexOutOfBoundsException.
		if (stringToDecode.isEmpty()) return stringToDecode;
		char[] cha = stringToDecode.toCharArray();
		int len = cha.length;
		int ix = 0;
		do
		{
			char c1 = cha[ix];
			char key;
			// Index 7 gives 7 % 5 = 2 and uses the third case. XOR with the same key twice
			// restores a character, so the method undoes its own output.
			switch (ix % 5)
			{
				case 0:
					key = 89;
					break;
				case 1:
					key = 'L';
					break;
				case 2:
					key = '\007';
					break;
				case 3:
					key = 44;
					break;
				default:
					key = 116;
					break;
			}
			cha[ix] = (char) (c1 ^ key);
			ix++;
		}
		while (ix < len);
		return new String(cha);
	}
}
