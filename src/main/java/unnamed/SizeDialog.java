package unnamed;

import com.jt.button.BeveledButtonUI;
import app.ui.ResourceLookup;
import app.ui3.ThemeSetup;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;

/**
 * <p>A dialog that gets width and height values.</p>
 * <p>Use setValues() to set the state of the buttons and the width and height.</p>
 * <p>When the window has closed, use getResult() to check whether the user clicked OK or Cancel.</p>
 * <p>Use isFixedSize() to check whether the fixed size button is selected.</p>
 * <p>Use isKeepRatio() to check whether the keep aspect ratio check box is checked or unchecked.</p>
 * <p>Use getEnteredWidth() and getEnteredHeight() to get the values which the user entered (both even when the text boxes are disabled).</p>
 * <p>The dialog only accepts values from 1 to 2048 in the text boxes.</p>
 */
public class SizeDialog extends JDialog
{
    /**Indicates that the user clicked OK.*/
    public static final int RESULT_OK = 1;
    /**Indicates that the user clicked Cancel.*/
    public static final int RESULT_CANCEL = 2;

    /**Result code, either RESULT_OK or RESULT_CANCEL.*/
    int result = RESULT_CANCEL;

    /**The last-entered width which was accepted. Used to undo the changes when the entered value is not allowed.*/
    String lastWidth = "";

    /**The last-entered height which was accepted. Used to undo the changes when the entered value is not allowed.*/
    String lastHeight = "";

    /**The height/width ratio, for calculations.*/
    float ratio;

    ButtonGroup buttonGroup = new ButtonGroup();

    FlowLayout mainLayout = new FlowLayout(FlowLayout.CENTER, 0, 0);
    FlowLayout flowLayout = new FlowLayout(FlowLayout.TRAILING, 20, 10);
    JPanel mainPanel = new JPanel();
    JPanel buttonPanel = new JPanel();
    JPanel fieldPanel = new JPanel();
    JRadioButton ratioButton = new JRadioButton();
    JRadioButton fixedSizeButton = new JRadioButton();
    JTextField heightField = new JTextField();
    JTextField widthField = new JTextField();
    JLabel heightLabel = new JLabel();
    JLabel widthLabel = new JLabel();
    JButton okButton = new JButton();
    JButton cancelButton = new JButton();
    JCheckBox keepRatioBox = new JCheckBox();

    /**Creates a new SizeDialog.*/
    public SizeDialog(Frame parent, String title, boolean modal)
    {
        super(parent, title, modal);

        try
        {
            initComponents();
            updateTexts();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**Creates a new SizeDialog. (modal)*/
    public SizeDialog(Frame parent, String title)
    {
        this(parent, title, true);
    }

    /**Creates a new SizeDialog. (not modal, no title)*/
    public SizeDialog()
    {
        this(null, "", false);
    }

    void initComponents() throws Exception
    {
        setSize(335, 235);
        mainPanel.setLayout(mainLayout);
        okButton.setMargin(new Insets(0,5,0,5));
        okButton.setText(decode(""));
        okButton.setMnemonic('O');
        okButton.setBorder(null);
        okButton.addActionListener(new AdjustActionA(this));
        getRootPane().setDefaultButton(okButton);
        cancelButton.setMargin(new Insets(0,5,0,5));
        cancelButton.setText(decode(""));
        cancelButton.setMnemonic('C');
        cancelButton.setBorder(null);
        cancelButton.addActionListener(new AdjustActionB(this));
        fieldPanel.setBorder(BorderFactory.createEtchedBorder());
        fieldPanel.setLayout(null);
        ratioButton.setText(decode(""));
        ratioButton.setBounds(new Rectangle(38, 34, 265, 24));
        ratioButton.addChangeListener(new AdjustChangeC(this));
        fixedSizeButton.setText(decode(""));
        fixedSizeButton.setBounds(new Rectangle(39, 10, 265, 26));
        fixedSizeButton.addChangeListener(new AdjustChangeB(this));
        heightField.setBounds(new Rectangle(135, 95, 77, 23));
        heightField.addKeyListener(new KeyReleaseSecondaryListener(this));
        widthField.setBounds(new Rectangle(136, 66, 76, 23));
        widthField.addKeyListener(new KeyReleasePrimaryListener(this));
        heightLabel.setToolTipText("");
        heightLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        heightLabel.setText(decode(""));
        heightLabel.setBounds(new Rectangle(18, 97, 99, 22));
        widthLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        widthLabel.setText(decode(""));
        widthLabel.setBounds(new Rectangle(17, 65, 100, 23));
        buttonPanel.setLayout(flowLayout);
        keepRatioBox.setText(decode(""));
        keepRatioBox.setBounds(new Rectangle(42, 127, 268, 26));
        keepRatioBox.addChangeListener(new AdjustChangeA(this));
        addWindowListener(new WindowCloseRelayD(this));
        buttonPanel.addMouseListener(new MouseClickAltRelay(this));
        flowLayout.setHgap(10);
        flowLayout.setVgap(7);
        getContentPane().add(mainPanel);
        mainPanel.add(buttonPanel, decode(""));
        buttonPanel.add(okButton, null);
        buttonPanel.add(cancelButton, null);
        mainPanel.add(fieldPanel, decode(""));
        // the fields take what the buttons leave of the dialog
        fieldPanel.setPreferredSize(new Dimension(getWidth(), getHeight() - buttonPanel.getPreferredSize().height));
        fieldPanel.add(widthField, null);
        fieldPanel.add(heightField, null);
        fieldPanel.add(keepRatioBox, null);
        fieldPanel.add(fixedSizeButton, null);
        fieldPanel.add(ratioButton, null);
        fieldPanel.add(widthLabel, null);
        fieldPanel.add(heightLabel, null);
        buttonGroup.add(fixedSizeButton);
        buttonGroup.add(ratioButton);
    }

    /**Updates the user interface texts and gives both buttons the same size.*/
    private void updateTexts()
    {
        int osKind = RuntimeSettings.getOsKind();
        int okWidth = osKind;
        if (!RuntimeSettings.bypass)
        {
            if (osKind == RuntimeSettings.OPTION_B || osKind == RuntimeSettings.OPTION_C || osKind == RuntimeSettings.OPTION_D)
            {
                okButton.setUI(new BeveledButtonUI(ThemeSetup.accentColor,
                                                   ThemeSetup.selectionColor,
                                                   ThemeSetup.highlightColor,
                                                   ThemeSetup.darkColor,
                                                   ThemeSetup.darkColor, BeveledButtonUI.SUNKEN_STYLE, true));
                okButton.setFocusPainted(false);
                cancelButton.setUI(new BeveledButtonUI(ThemeSetup.accentColor,
                                                       ThemeSetup.selectionColor,
                                                       ThemeSetup.highlightColor,
                                                       ThemeSetup.darkColor,
                                                       ThemeSetup.darkColor, BeveledButtonUI.SUNKEN_STYLE, true));
                cancelButton.setFocusPainted(false);
            }

            okButton.setText(ResourceLookup.getString(decode("")));
            cancelButton.setText(ResourceLookup.getString(decode("")));
            ratioButton.setText(ResourceLookup.getString(decode("")));
            fixedSizeButton.setText(ResourceLookup.getString(decode("")));
            heightLabel.setText(ResourceLookup.getString(decode("")));
            widthLabel.setText(ResourceLookup.getString(decode("")));
            keepRatioBox.setText(ResourceLookup.getString(decode("")));

            okWidth = okButton.getPreferredSize().width;
        }

        if (okWidth > cancelButton.getPreferredSize().width)
        {
            cancelButton.setPreferredSize(okButton.getPreferredSize());
            if (!RuntimeSettings.bypass)
                return;
        }

        okButton.setPreferredSize(cancelButton.getPreferredSize());
    }

    /**Sets the state of the two buttons and the values of the two text boxes.*/
    public void setValues(boolean fixedSize, int width, int height, boolean preserveRatio)
    {
        fixedSizeButton.setSelected(fixedSize);
        ratioButton.setSelected(RuntimeSettings.bypass ? fixedSize : !fixedSize);
        widthField.setText(String.valueOf(width));
        heightField.setText(String.valueOf(height));
        ratio = (float)height / width;
        lastWidth = widthField.getText();
        lastHeight = heightField.getText();
        keepRatioBox.setSelected(preserveRatio);
    }

    /**Enables or disables the text boxes and Keep Aspect Ratio check box depending on the Fixed Size button.*/
    private void updateEnabled()
    {
        if (!RuntimeSettings.bypass)
        {
            if (fixedSizeButton.isSelected())
            {
                widthField.setEnabled(false);
                heightField.setEnabled(false);
                keepRatioBox.setEnabled(false);
                return;
            }

            widthField.setEnabled(true);
            heightField.setEnabled(true);
        }

        keepRatioBox.setEnabled(true);
    }

    /**Returns true if the Fixed size radio button is selected.*/
    public boolean isFixedSize()
    {
        return fixedSizeButton.isSelected();
    }

    /**Returns true if the Keep aspect ratio check box is checked.*/
    public boolean isKeepRatio()
    {
        return keepRatioBox.isSelected();
    }

    /**Returns the entered width, even if the text boxes are disabled.
     * If the text is not a number, (-1) is returned instead.*/
    public int getEnteredWidth()
    {
        int result = -1;
        
        try
        {
            result = Integer.parseInt(widthField.getText());
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return result;
    }

    /**Returns the entered height, even if the text boxes are disabled.
     * If the text is not a number, (-1) is returned instead.*/
    public int getEnteredHeight()
    {
        int result = -1;
        
        try
        {
            result = Integer.parseInt(heightField.getText());
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return result;
    }

    /**Return either the constant RESULT_OK or RESULT_CANCEL.*/
    public int getResult()
    {
        return result;
    }

    private void close()
    {
        setVisible(false);
        dispose();
    }

    /**Applies the provided input and restores the last accepted values if it is not allowed.
     * @param input the key telling which text box changed*/
    private void applyInput(String input)
    {
        try
        {
            int width = -1;
            int height = -1;

            if (input.equals(decode("")) && !RuntimeSettings.bypass)
            {
                //update height
                width = Integer.parseInt(widthField.getText());
                if (keepRatioBox.isSelected())
                {
                    height = (int)(width * ratio);
                    heightField.setText(String.valueOf(height));
                }
                else
                {
                    height = Integer.parseInt(heightField.getText());
                }
            }
            else if (!RuntimeSettings.bypass && input.equals(decode("")))
            {
                //update width
                height = Integer.parseInt(heightField.getText());
                if (keepRatioBox.isSelected())
                {
                    width = (int)(height / ratio);
                    widthField.setText(String.valueOf(width));
                }
                else
                    width = Integer.parseInt(widthField.getText());
            }
            
            if (RuntimeSettings.bypass || (width > 0 && width <= 2048))
                if (RuntimeSettings.bypass || (height > 0 && height <= 2048))
                {
                    lastWidth = widthField.getText();
                    lastHeight = heightField.getText();
                    return;
                }
            
            throw new NumberFormatException(decode(""));
        }
        catch (NumberFormatException e)
        {
            widthField.setText(lastWidth);
            System.out.println(decode(""));
            heightField.setText(lastHeight);
        }
    }

    /**Handles keys in the width text box.*/
    void onWidthKey(KeyEvent e)
    {
        applyInput(decode(""));
    }

    /**Handles keys in the height text box.*/
    void onHeightKey(KeyEvent e)
    {
        applyInput(decode(""));
    }

    /**When Keep Ratio is checked, recalculates the height from the width, or the width from the height if the width is empty.*/
    void onWidthChanged(ChangeEvent e)
    {
        if (RuntimeSettings.bypass)
        {
            int number = keepRatioBox.isSelected() ? 1 : 0;
            widthField.setText(String.valueOf((int)(number / ratio)));
            return;
        }

        if (keepRatioBox.isSelected())
        {
            try
            {
                if (!widthField.getText().equals(""))
                {
                    int number = Integer.parseInt(widthField.getText());
                    heightField.setText(String.valueOf((int)(number * ratio)));
                }
                else if (!heightField.getText().equals(""))
                {
                    int number = Integer.parseInt(heightField.getText());
                    widthField.setText(String.valueOf((int)(number / ratio)));
                }
            }
            catch (NumberFormatException excep)
            {
                // text that is not a number is left as it is
            }
        }
    }

    void onFixedChanged(ChangeEvent e)
    {
        updateEnabled();
    }

    void onKeepRatioChanged(ChangeEvent e)
    {
        updateEnabled();
    }
 
    void onOk(ActionEvent e)
    {
        result = RESULT_OK;
        dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
    }

    void onCancel(ActionEvent e)
    {
        result = RESULT_CANCEL;
        dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
    }

    void onWindowClosing(WindowEvent e)
    {
        close();
    }
    
    void onMouseClicked(MouseEvent e) {
    	System.out.println(getSize());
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
				case 0:   	rep = 45;	break;
				case 1:   	rep = 87;	break;
				case 2:   	rep = 44;	break;
				case 3:   	rep = 82;	break;
				default:	rep = 101;	break;
			}
			ca[i] = (char) (ca[i] ^ rep);
			i++;
		} while(i < len);
		return new String(ca);
	}
}
