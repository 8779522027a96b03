/*
 * Shows a login window where the user picks or types one of up to five stored profiles, enters a
 * value for it, and chooses between a no-password mode and a password mode. The constructor builds
 * the component tree, reads a settings file into a key/value table, and fills the profile combo
 * from that table. It then applies localized label text and gives the labels equal widths before
 * sizing and centering the window. Pressing OK records RESULT_OK, rewrites the settings file from
 * the current widgets and disposes the dialog, while cancelling terminates the JVM. Callers read
 * the outcome and the entered data through the public getters once the dialog hides.
 */
package app.license;

import app.ui.ButtonRowLayout;
import app.ui.ResourceLookup;
import app.ui2.BorderFactory2;
import app.ui2.ImageCanvas;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.SystemColor;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.MissingResourceException;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

/**
 * Components and layout managers are kept as fields so that buildUi, layoutLabels and the settings
 * code can all reach them after construction.
 */
public class LoginDialog extends JDialog
{
    /**
     * When read from settings, MODE_NEW_PROFILE selects the no-password radio; any other stored
     * number selects the password radio.
     */
    public static final int MODE_NEW_PROFILE  = 1;
    public static final int MODE_EDIT_PROFILE = 2;

    /**
     * The result starts as RESULT_CANCEL, and only confirmOk changes it to RESULT_OK.
     */
    public static final int RESULT_OK         = 1;
    public static final int RESULT_CANCEL     = 2;

    /**
     * Holds the key/value pairs read from the file or from setDefaults. collectProfiles clears and
     * refills it before saving, so after OK it mirrors the widgets rather than the file.
     */
    Hashtable               settings          = new Hashtable();
    /**
     * Lookups use the one-based profile number as a string key, so combo index i maps to key i+1.
     */
    Hashtable               profileNames      = new Hashtable(5);
    Hashtable               profileValues     = new Hashtable(5);

    int                     result            = RESULT_CANCEL;
    /**
     * Set only when the settings file is missing at construction, and never reset afterwards.
     */
    boolean                 firstRun          = false;
    ImageIcon               logo;
    JPanel                  centerPanel       = new JPanel();
    BorderLayout            mainLayout        = new BorderLayout();
    ImageCanvas             banner            = new ImageCanvas();
    JPanel                  buttonPanel       = new JPanel();
    BorderLayout            buttonLayout      = new BorderLayout();
    JPanel                  actionPanel       = new JPanel();
    JButton                 okButton          = new JButton();
    JButton                 cancelButton      = new JButton();
    JPanel                  loginPanel        = new JPanel();
    TitledBorder            loginBorder;
    JPanel                  entryPanel        = new JPanel();
    BorderLayout            entryLayout       = new BorderLayout();
    JLabel                  userLabel         = new JLabel();
    JPanel                  fieldsPanel       = new JPanel();
    JLabel                  accountLabel      = new JLabel();
    BorderLayout            fieldsLayout      = new BorderLayout();
    JTextField              valueField        = new JTextField();
    JRadioButton            noPasswordRadio   = new JRadioButton();
    JRadioButton            passwordRadio     = new JRadioButton();
    JPanel                  passwordPanel     = new JPanel();
    BorderLayout            passwordLayout    = new BorderLayout();
    JLabel                  passwordLabel     = new JLabel();
    JPasswordField          passwordField     = new JPasswordField();
    ButtonRowLayout         buttonFlowLayout  = new ButtonRowLayout();
    ButtonGroup             radioGroup        = new ButtonGroup();
    Border                  lineBorder;
    Component               topStrut;
    Component               gapStrut;
    Component               leftStrut;
    Component               rightStrut;
    JComboBox               profileCombo      = new JComboBox();
    JLabel                  spacerLabel       = new JLabel();
    Component               bottomStrut;


    /**
     * The order matters: buildUi must create the components before loadSettings fills them, and
     * layoutLabels must run after loading so that widths reflect the final texts.
     */
    public LoginDialog(Frame owner, String title, boolean isModal)
    {
        super(owner, title, isModal);

        // An exception during building is only printed, so construction goes on with whatever
        // components were set up.
        try {
            buildUi();
        } catch (Exception e) {
            e.printStackTrace();
        }
        loadSettings();
        layoutLabels();
        pack();

        // The fixed size set after pack replaces the packed size, so the centering below uses 354
        // by 232.
        setSize(new Dimension(354, 232));
        if (owner != null) {
            // Centers over the owner; for example, an owner at x=100 with width 800 gives x = 100
            // + (800 - 354) / 2 = 323.
            setLocation(owner.getBounds().x + (owner.getBounds().width - getBounds().width) / 2,
                        owner.getBounds().y + (owner.getBounds().height - getBounds().height) / 2);
        }
        else
            setLocation((Toolkit.getDefaultToolkit().getScreenSize().width - getBounds().width) / 2,
                        (Toolkit.getDefaultToolkit().getScreenSize().height - getBounds().height) / 2);
    }

    /**
     * Has no owner, an empty title and no modality, so the dialog is centered on the screen.
     */
    public LoginDialog()
    {
        this(null, "", false);
    }

    private void buildUi() throws Exception
    {
        // Fixed pixel spacers go into the outer regions of the content pane to pad the central
        // panel.
        topStrut    = Box.createVerticalStrut(10);
        gapStrut    = Box.createVerticalStrut(5);
        leftStrut   = Box.createHorizontalStrut(10);
        rightStrut  = Box.createHorizontalStrut(10);
        bottomStrut = Box.createVerticalStrut(2);

        setResizable(false);
        addWindowListener(new WindowCloseListener(this));

        loginBorder = new TitledBorder(BorderFactory.createEtchedBorder(Color.white, new Color(148,145,140)),
                                       decodeString(""));
        lineBorder = BorderFactory.createLineBorder(Color.black, 1);

        centerPanel.setLayout(mainLayout);

        // The image path joins two parts with the platform file separator, and the banner's
        // preferred size is taken from the loaded icon.
        logo = new ImageIcon(new StringBuffer(decodeString(""))
                                    .append(File.separator)
                                    .append(decodeString(""))
                                    .toString());
        banner.setImage(logo.getImage());
        banner.setBorder(BorderFactory2.defaultBorder());
        banner.setPreferredSize(new Dimension(logo.getIconWidth(), logo.getIconHeight()));

        buttonPanel.setLayout(buttonLayout);

        okButton.setText(decodeString(""));
        okButton.addActionListener(new OkButtonListener(this));

        cancelButton.setText(decodeString(""));
        cancelButton.addActionListener(new CancelButtonListener(this));

        loginPanel.setBorder(loginBorder);
        loginPanel.setLayout(buttonFlowLayout);

        entryPanel.setLayout(entryLayout);

        userLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        userLabel.setText(decodeString(""));

        fieldsPanel.setLayout(fieldsLayout);

        accountLabel.setToolTipText("");
        accountLabel.setDisplayedMnemonic('0');
        accountLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        accountLabel.setText(decodeString(""));

        noPasswordRadio.addActionListener(new NoPasswordListener(this));
        // The no-password radio is selected before updatePasswordState runs, so the password field
        // starts disabled. That method reads only this radio, which is why it can run before the
        // password radio is set up.
        noPasswordRadio.setSelected(true);
        noPasswordRadio.setText(decodeString(""));
        updatePasswordState();

        passwordRadio.addActionListener(new PasswordRadioListener(this));
        passwordRadio.setText(decodeString(""));

        passwordPanel.setLayout(passwordLayout);

        passwordLabel.setToolTipText("");
        passwordLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        passwordLabel.setText(decodeString(""));

        passwordField.setText("");
        passwordField.setBorder(BorderFactory2.defaultBorder());

        // The login panel uses this layout: rows centered, 15 pixels between components and no
        // vertical gap.
        buttonFlowLayout.setAlignment(FlowLayout.CENTER);
        buttonFlowLayout.setHgap(15);
        buttonFlowLayout.setVgap(0);
        mainLayout.setHgap(10);

        valueField.setText(decodeString(""));
        valueField.setBorder(BorderFactory2.defaultBorder());

        // Because the combo is editable, collectProfiles and getProfileName read the typed editor
        // text, which need not match any item.
        profileCombo.setEditable(true);
        profileCombo.setBorder(BorderFactory2.defaultBorder());
        // Selecting an item, including the setSelectedIndex(0) in populateProfiles, calls
        // onProfileSelected, which copies that profile's stored value into valueField.
        profileCombo.addItemListener(new ProfileSelectionListener(this));

        // Every layout constraint passes through decodeString.
        getContentPane().add(topStrut,  decodeString(""));
        getContentPane().add(leftStrut, decodeString(""));
        getContentPane().add(gapStrut,  decodeString(""));
        getContentPane().add(rightStrut,decodeString(""));
        getContentPane().add(centerPanel, decodeString(""));

        centerPanel.add(buttonPanel, decodeString(""));
        centerPanel.add(banner, decodeString(""));

        buttonPanel.add(actionPanel,  decodeString(""));
        actionPanel.add(okButton, null);
        actionPanel.add(cancelButton, null);

        buttonPanel.add(loginPanel, decodeString(""));
        loginPanel.add(entryPanel, null);
        entryPanel.add(userLabel, decodeString(""));

        loginPanel.add(fieldsPanel, null);
        fieldsPanel.add(accountLabel, decodeString(""));
        fieldsPanel.add(valueField, decodeString(""));
        fieldsPanel.add(spacerLabel, decodeString(""));

        loginPanel.add(noPasswordRadio, null);
        loginPanel.add(passwordRadio, null);
        loginPanel.add(passwordPanel, null);

        passwordPanel.add(passwordField, decodeString(""));
        passwordPanel.add(passwordLabel, decodeString(""));
        // The group makes the two radios mutually exclusive.
        radioGroup.add(noPasswordRadio);
        radioGroup.add(passwordRadio);

        entryPanel.add(profileCombo, decodeString(""));
        entryPanel.add(bottomStrut, decodeString(""));
    }

    /**
     * Replaces the texts set in buildUi with resource lookups. A missing resource ends the lookups
     * at that key, so that label and the ones after it keep their earlier text.
     */
    public void layoutLabels() 
    {
        try {
            loginBorder.setTitle(ResourceLookup.getString(decodeString("")));
            okButton.setText(ResourceLookup.getString(decodeString("")));
            cancelButton.setText(ResourceLookup.getString(decodeString("")));
            userLabel.setText(ResourceLookup.getString(decodeString("")));
            accountLabel.setText(ResourceLookup.getString(decodeString("")));
            noPasswordRadio.setText(ResourceLookup.getString(decodeString("")));
            passwordRadio.setText(ResourceLookup.getString(decodeString("")));
            passwordLabel.setText(ResourceLookup.getString(decodeString("")));
        } catch (MissingResourceException e) {
        }

        // Give all labels the width of the widest one
        int labelWidth = userLabel.getPreferredSize().width;
        // For example, preferred widths of 60, 80 and 70 give all three labels a width of 80 + 10
        // = 90 at the user label's height.
        int labelHeight = userLabel.getPreferredSize().height;

        if (accountLabel.getPreferredSize().width > labelWidth)
            labelWidth = accountLabel.getPreferredSize().width;
        if (passwordLabel.getPreferredSize().width > labelWidth)
            labelWidth = passwordLabel.getPreferredSize().width;
        userLabel.setPreferredSize(new Dimension(labelWidth + 10, labelHeight));
        accountLabel.setPreferredSize(new Dimension(labelWidth + 10, labelHeight));
        passwordLabel.setPreferredSize(new Dimension(labelWidth + 10, labelHeight));

        // If the combo is 120 wide, the password field 150 wide and the labels 16 high, then the
        // combo and password field both become 150 by 18 and the spacer 75 by 18.
        int fieldWidth = profileCombo.getPreferredSize().width;

        if (passwordField.getPreferredSize().width > fieldWidth)
            fieldWidth = passwordField.getPreferredSize().width;

        profileCombo.setPreferredSize(new Dimension(fieldWidth, labelHeight + 2));
        spacerLabel.setPreferredSize(new Dimension(profileCombo.getPreferredSize().width / 2,
                                                   profileCombo.getPreferredSize().height));
        passwordField.setPreferredSize(profileCombo.getPreferredSize());
    }

    /**
     * Each line is split at its first separator; the key and value are trimmed, and lines with no
     * separator or an empty value are skipped. Any IOException, including a missing file, discards
     * what was read and falls back to setDefaults, and populateProfiles runs in every case.
     */
    private void loadSettings()
    {
        String key, value;
        int sepPos;
        BufferedReader bin;

        File pf = new File(decodeString(""), decodeString(""));

        // Only sets the flag: the open below is still attempted, and for a missing file it falls
        // into the defaults path.
        if (!pf.isFile()) {
            firstRun = true;
        }
        try {
            bin = new BufferedReader(new InputStreamReader(new DataInputStream(new BufferedInputStream(new FileInputStream(pf)))));
            String ln;
            while ((ln = bin.readLine()) != null) {
                if ((sepPos = ln.indexOf("")) == -1) {
                    continue;
                }
                key = ln.substring(0, sepPos).trim();
                // A separator in the last position gives an empty value, which the check below
                // skips.
                if (sepPos < (ln.length() - 1)) {
                    value = ln.substring(sepPos + 1).trim();
                }
                else {
                    value = "";
                }
                if (value.equals(""))
                    continue;
                if (value.equals(""))
                    continue;
                settings.put(key, value);
            }
            bin.close();
            // A missing required entry is thrown as an IOException, so it takes the same defaults
            // path as a failed read.
            if (settings.get(decodeString("")) == null) {
                throw new IOException(decodeString(""));
            }
        } catch (IOException ioe) {
            setDefaults();
        }
        populateProfiles();
    }

    /**
     * Clears the table first, so partial results from a failed read never mix with the defaults.
     */
    private void setDefaults()
    {
        settings.clear();
        settings.put(decodeString(""), decodeString(""));
        settings.put(decodeString(""), "");
        settings.put(decodeString(""), "");
    }

    /**
     * Walks the settings in Hashtable order, which is unspecified, and dispatches on each key. A
     * profile entry is split at its first separator into a trimmed name and value, and only the
     * first profile also fills valueField.
     */
    private void populateProfiles()
    {
        String key, value;
        String nameVal = "", valVal = "";
        Enumeration keys = settings.keys();
        while (keys.hasMoreElements()) {
            key = keys.nextElement().toString();
            value = settings.get(key).toString();
            if (key.equals(decodeString(""))) {
                // First profile
                int p = value.indexOf("");
                if (p != -1 && p < (value.length() - 1)) {
                    nameVal = value.substring(0, p).trim();
                    valVal  = value.substring(p + 1).trim();
                }
                profileNames.put("", nameVal);
                profileValues.put("", valVal);
                valueField.setText(valVal);
            }
            else if (key.equals(decodeString(""))) {
                // Second profile
                int p = value.indexOf("");
                if (p != -1 && p < (value.length() - 1)) {
                    nameVal = value.substring(0, p).trim();
                    valVal  = value.substring(p + 1).trim();
                }
                profileNames.put("", nameVal);
                profileValues.put("", valVal);
            }
            else if (key.equals(decodeString(""))) {
                // Third profile
                int p = value.indexOf("");
                if (p != -1 && p < (value.length() - 1)) {
                    nameVal = value.substring(0, p).trim();
                    valVal  = value.substring(p + 1).trim();
                }
                profileNames.put("", nameVal);
                profileValues.put("", valVal);
            }
            else if (key.equals(decodeString(""))) {
                // Fourth profile
                int p = value.indexOf("");
                if (p != -1 && p < (value.length() - 1)) {
                    nameVal = value.substring(0, p).trim();
                    valVal  = value.substring(p + 1).trim();
                }
                profileNames.put("", nameVal);
                profileValues.put("", valVal);
            }
            else if (key.equals(decodeString(""))) {
                // Fifth profile
                int p = value.indexOf("");
                if (p != -1 && p < (value.length() - 1)) {
                    nameVal = value.substring(0, p).trim();
                    valVal  = value.substring(p + 1).trim();
                }
                profileNames.put("", nameVal);
                profileValues.put("", valVal);
            }
            else if (key.equals(decodeString(""))) {
                // Profile mode
                switch (new Integer(value).intValue()) {
                    case MODE_NEW_PROFILE:
                        noPasswordRadio.setSelected(true);
                        break;
                    default:
                        passwordRadio.setSelected(true);
                }
                // Re-applies the enabled state and color of the password field to match the radio
                // just chosen.
                updatePasswordState();
            }
            else if (key.equals(decodeString(""))) {
                // Password value
                passwordField.setText(value);
            }
        }
        // Inserts profiles by number starting at 1. If a lower number is missing, a later insert
        // index passes the item count and the resulting ArrayIndexOutOfBoundsException ends
        // filling.
        try {
            for (int i = 0; i < profileNames.size(); i++) {
                nameVal = (String) profileNames.get(String.valueOf(i + 1));
                if (nameVal != null) {
                    profileCombo.insertItemAt(new ProfileItem(nameVal, (String) profileValues.get(String.valueOf(i + 1))), i);
                }
            }
        } catch (ArrayIndexOutOfBoundsException aioobe) {
            // Only when nothing was inserted does the handler add a single fallback item and
            // matching value.
            if (profileCombo.getItemCount() == 0) {
                profileCombo.insertItemAt(decodeString(""), 0);
                nameVal = decodeString("");
                valueField.setText(nameVal);
                profileNames.put("", decodeString(""));
                profileValues.put(decodeString(""), decodeString(""));
            }
        }
        // Selecting the first item fires onProfileSelected, which puts that profile's stored value
        // into valueField.
        profileCombo.setSelectedIndex(0);
    }

    /**
     * Rebuilds the settings from the widgets, then writes seven lines, each a prefix joined with a
     * value. Write errors are ignored, so OK still closes the dialog.
     */
    private void saveSettings()
    {
        collectProfiles();

        if (settings.size() == 0) {
            return;
        }

        File pf = new File(decodeString(""), decodeString(""));
        settings.keys();

        try {
            PrintWriter pw = new PrintWriter(new BufferedWriter(new FileWriter(pf)));
            Object value = settings.get(decodeString(""));
            // An absent profile entry is written as empty text.
            if (value == null) {value = "";}
            pw.println(decodeString("")
                                      .concat(value.toString()));
            value = settings.get(decodeString(""));
            if (value == null) {value = "";}
            pw.println(decodeString("")
                                      .concat(value.toString()));
            value = settings.get(decodeString(""));
            if (value == null) {value = "";}
            pw.println(decodeString("")
                                      .concat(value.toString()));
            value = settings.get(decodeString(""));
            if (value == null) {value = "";}
            pw.println(decodeString("")
                                      .concat(value.toString()));
            value = settings.get(decodeString(""));
            if (value == null) {value = "";}
            pw.println(decodeString("")
                                      .concat(value.toString()));
            // These two lines use String.valueOf, which writes the text null for an absent entry.
            pw.println(decodeString("")
                    .concat(String.valueOf(settings.get(decodeString("")))));
            pw.println(decodeString("")
                    .concat(String.valueOf(settings.get(decodeString("")))));
            pw.close();
        } catch (FileNotFoundException fnfe) {
        } catch (IOException ioe) {
        }
    }

    /**
     * The typed name and value become entry 1, and the combo items follow as entries 2 to 5,
     * skipping an item equal to the typed pair. For example, with items A to E and C typed, the
     * result is C, A, B, D, E; with a new name X typed, the result is X, A, B, C, D, and E is
     * dropped.
     */
    private void collectProfiles()
    {
        String nameVal = "", valVal = "", currName = "", currVal = "";
        int i, c = 1;
        boolean doSave;

        settings.clear();
        currName = profileCombo.getEditor().getItem().toString().trim();
        currVal  = valueField.getText().trim();
        if (currName.equals("") && currVal.equals(""))
            settings.put(decodeString("").concat(String.valueOf(String.valueOf(c++))),
                    "");
        else
            settings.put(decodeString("").concat(String.valueOf(String.valueOf(c++))),
                    currName + "" + currVal);
        for (i = 0; i < profileCombo.getItemCount(); i++) {
            nameVal = profileCombo.getItemAt(i).toString().trim();
            valVal = (String) profileValues.get(String.valueOf(i + 1));
            // An item counts as the current profile only when both its name and its stored value
            // match the typed ones, so the same name with a changed value is kept as a separate
            // entry.
            doSave = nameVal.equals(currName) && valVal.equals(currVal);
            // At most five profiles are kept
            if (c > 5)
                break;
            if (!doSave)
                if (nameVal.equals("") && valVal.equals(""))
                    settings.put(decodeString("").concat(String.valueOf(String.valueOf(c++))),
                            "");
                else
                    settings.put(decodeString("").concat(String.valueOf(String.valueOf(c++))),
                                 nameVal + "" + valVal);
        }
        // Records the mode from the selected radio and stores the password field's characters as a
        // plain string.
        if (noPasswordRadio.isSelected())
            settings.put(decodeString(""), "");
        else
            settings.put(decodeString(""), "");
        settings.put(decodeString(""), String.valueOf(passwordField.getPassword()));
    }

    /**
     * A disabled field gets the control background and an enabled one the window background, so
     * the state is visible as well as enforced.
     */
    private void updatePasswordState()
    {
        if (noPasswordRadio.isSelected()) {
            passwordField.setEnabled(false);
            passwordField.setBackground(SystemColor.control);
        }
        else {
            passwordField.setEnabled(true);
            passwordField.setBackground(SystemColor.window);
        }
    }

    /**
     * The result is set and the settings saved before hiding, so a caller blocked on a modal
     * setVisible(true) sees both once control returns.
     */
    private void confirmOk()
    {
        result = RESULT_OK;
        saveSettings();
        hideDialog();
    }

    /**
     * System.exit ends the JVM, so on this path the caller never gets to read RESULT_CANCEL
     * through getResult.
     */
    private void cancelAndExit()
    {
        result = RESULT_CANCEL;
        hideDialog();
        System.exit(0);
    }


    /* Public methods */

    public boolean isFirstRun()
    {
        return firstRun;
    }

    public int getResult()
    {
        return result;
    }

    /**
     * Returns the raw editor text; unlike collectProfiles, it does not trim it.
     */
    public String getProfileName()
    {
        return profileCombo.getEditor().getItem().toString();
    }

    public String getValue()
    {
        return valueField.getText();
    }

    /**
     * Maps the stored mode entry to one of the two MODE constants; after OK this entry reflects
     * the radio chosen in the dialog.
     */
    public int getMode()
    {
        return settings.get(decodeString("")).equals("") ? LoginDialog.MODE_NEW_PROFILE
                                                              : LoginDialog.MODE_EDIT_PROFILE;
    }

    /**
     * After OK this is the text that was in the password field, because collectProfiles copied it
     * into settings.
     */
    public String getStoredPassword()
    {
        return (String) settings.get(decodeString(""));
    }

    /**
     * Hides the window and then releases its native resources.
     */
    private void hideDialog()
    {
        setVisible(false);
        dispose();
    }

    /**
     * Handlers are package-private so that the listener classes can forward events to them.
     */
    void onNoPasswordChanged(ActionEvent ae)
    {
        updatePasswordState();
    }

    void onPasswordChanged(ActionEvent ae)
    {
        updatePasswordState();
    }

    void onOkClicked(ActionEvent ae)
    {
        confirmOk();
    }

    void onCancelClicked(ActionEvent ae)
    {
        cancelAndExit();
    }

    /**
     * Ignores deselection events. Typed text that matches no item gives index -1, hence key 0, no
     * stored value and an early return, and an empty stored value leaves valueField unchanged.
     */
    void onProfileSelected(ItemEvent ie)
    {
        if (ie.getStateChange() != ItemEvent.SELECTED) {
            return;
        }
        String value = (String) profileValues.get(String.valueOf(profileCombo.getSelectedIndex() + 1));
        if (value == null) {
            return;
        }
        value.trim();
        if (!(value.equals(""))) {
            valueField.setText(value);
        }
    }

    /**
     * Static entry point that performs the same cancel-and-exit path for code holding a dialog
     * reference.
     */
    static void closeAndExit(LoginDialog dialog)
    {
        dialog.cancelAndExit();
    }

    // Local helper method to decode strings
    private static String decodeString(String src) {
        if (src.isEmpty()) return src;
        final int KEY_LENGTH = 5;
        char[] c = src.toCharArray();
        int length = c.length;
        int i = 0;
        int key;

        do {
            switch (i % KEY_LENGTH) {
                case 0:  key = 33; break;
                case 1:  key = 99; break;
                case 2:  key = 32; break;
                case 3:  key = 49; break;
                default: key = 82; break;
            }
            c[i] = (char)(c[i] ^ key);
            ++i;
        } while (i < length);
        return new String(c);
    }
}
