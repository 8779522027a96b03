/*
 * Captures a single key: each key pressed in the text field is stored as a key code and shown by
 * name, and OK or Cancel records whether the user accepted it and disposes the dialog. captureKey
 * opens a modal instance, blocks until it closes and returns the confirmation; the caller then
 * reads the code through getLastKeyCode. Texts come from a resource bundle whose name and keys are
 * built by decodeString.
 */
package unnamed;

import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class KeyCaptureDialog extends JDialog
{
    /**
     * Loaded during class initialization, so a missing bundle or key makes the class fail to
     * initialize.
     */
    static ResourceBundle bundle =
        ResourceBundle.getBundle(decodeString(""));

    static final String initialText =
        bundle.getString(decodeString(""));
    static final String okText =
        bundle.getString(decodeString(""));
    static final String cancelText =
        bundle.getString(decodeString(""));

    // stored code
    static int lastKeyCode;

    // confirmed?
    boolean confirmed;

    // components
    JPanel contentPanel = new JPanel();
    JTextField keyField = new JTextField();
    JButton okButton = new JButton();
    JButton cancelButton = new JButton();
    FlowLayout contentLayout = new FlowLayout();
    JLabel hintLabel = new JLabel();

    public KeyCaptureDialog(Frame frame, String title, boolean modal)
    {
        super(frame, title, modal);

        try {
            initComponents();
            pack();
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }

    public KeyCaptureDialog()
    {
        this(null, "", false);
    }

    void initComponents() throws Exception
    {
        // With no layout manager, every child is placed by the setBounds calls below.
        contentPanel.setLayout(null);
        keyField.setText(String.valueOf(String.valueOf((new StringBuffer("")).append(initialText).append(""))));
        keyField.setBounds(new Rectangle(86, 65, 224, 35));
        keyField.addKeyListener(new KeyPressListener(this));
        // Neither button can become the root pane's default button.
        okButton.setDefaultCapable(false);
        okButton.setText(okText);
        okButton.setBounds(new Rectangle(187, 153, 79, 31));
        okButton.addActionListener(new ConfirmActionListener(this));
        cancelButton.setDefaultCapable(false);
        cancelButton.setText(cancelText);
        cancelButton.setBounds(new Rectangle(282, 153, 79, 31));
        cancelButton.addActionListener(new CancelActionListener(this));
        getContentPane().setLayout(contentLayout);
        hintLabel.setToolTipText("");
        hintLabel.setText(bundle.getString(decodeString("")));
        hintLabel.setBounds(new Rectangle(6, 8, 266, 18));
        getContentPane().add(contentPanel, decodeString(""));
        contentPanel.add(keyField, null);
        contentPanel.add(cancelButton, null);
        contentPanel.add(okButton, null);
        contentPanel.add(hintLabel, null);
    }

    void onKeyPressed(KeyEvent e)
    {
        // Every press overwrites the stored code, so only the last key before OK counts.
        lastKeyCode = e.getKeyCode();
        keyField.setText(KeyEvent.getKeyText(lastKeyCode));
    }

    void onConfirm(ActionEvent e)
    {
        confirmed = true;
        dispose();
    }

    void onCancel(ActionEvent e)
    {
        confirmed = false;
        dispose();
    }

    boolean isConfirmed() { return confirmed; }
    static int getLastKeyCode() { return lastKeyCode; }

    /**
     * setVisible blocks on the modal dialog until it is disposed or hidden; closing it by the
     * window frame leaves confirmed false.
     */
    static boolean captureKey(Frame parent, String title)
    {
        KeyCaptureDialog dialog = new KeyCaptureDialog(parent, title, true);
        dialog.setVisible(true);
        return dialog.isConfirmed();
    }
    
    /**
     * Same character scheme as the other dialog's decoder, with its own five XOR constants.
     */
    private static String decodeString(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            chars[i] ^= (i % 5 == 0 ? 0x6a :
                i % 5 == 1 ? 0x0e :
                i % 5 == 2 ? 0x4e :
                i % 5 == 3 ? 0x14 :
                0x27);
        }
        return new String(chars);
    }
}
