/*
 * Builds a single-column strip of icon buttons with a title and a delete label, and handles tool
 * actions that place or focus labels on the parent MainPanel's board. The constructor configures
 * the components and applies a font. It then gives eight buttons one shared
 * SecondaryActionListener and wraps those same eight, while deleteButton gets its own
 * PrimaryActionListener. As a PropertySink, accept enables or disables the buttons whose action
 * command matches. onRefresh and onToolAction cast the parent to MainPanel, so they work only
 * after MainPanel.buildLayout has added this toolbar to it.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.Border;

public class ToolbarPanel extends JPanel implements PropertySink {
    /**
     * The bundle and tooltip strings are read once, when the class loads. A missing bundle or key
     * makes class initialisation fail.
     */
    static ResourceBundle bundle = ResourceBundle.getBundle(decodeString(""));
    static final String zoomInTip = bundle.getString(decodeString(""));
    static final String zoomOutTip = bundle.getString(decodeString(""));
    static final String panLeftTip = bundle.getString(decodeString(""));
    static final String panRightTip = bundle.getString(decodeString(""));
    static final String panUpTip = bundle.getString(decodeString(""));
    static final String panDownTip = bundle.getString(decodeString(""));
    static final String rotateTip = bundle.getString(decodeString(""));
    static final String undoTip = bundle.getString(decodeString(""));
    static final String deleteTip = bundle.getString(decodeString(""));
    static final String titleText = bundle.getString(decodeString(""));
    static final String deleteLabelText = bundle.getString(decodeString(""));
    /**
     * Each ImageIcon loads its image from a file path during field initialisation, before the
     * constructor body runs.
     */
    ImageIcon zoomInIcon = new ImageIcon(decodeString(""));
    ImageIcon zoomInPressedIcon = new ImageIcon(decodeString(""));
    ImageIcon zoomInRolloverIcon = new ImageIcon(decodeString(""));
    ImageIcon zoomOutIcon = new ImageIcon(decodeString(""));
    ImageIcon zoomOutPressedIcon = new ImageIcon(decodeString(""));
    ImageIcon zoomOutRolloverIcon = new ImageIcon(decodeString(""));
    ImageIcon panDownIcon = new ImageIcon(decodeString(""));
    ImageIcon panDownPressedIcon = new ImageIcon(decodeString(""));
    ImageIcon panDownRolloverIcon = new ImageIcon(decodeString(""));
    ImageIcon rotateIcon = new ImageIcon(decodeString(""));
    ImageIcon rotatePressedIcon = new ImageIcon(decodeString(""));
    ImageIcon rotateRolloverIcon = new ImageIcon(decodeString(""));
    ImageIcon panLeftIcon = new ImageIcon(decodeString(""));
    ImageIcon panLeftPressedIcon = new ImageIcon(decodeString(""));
    ImageIcon panLeftRolloverIcon = new ImageIcon(decodeString(""));
    ImageIcon panRightIcon = new ImageIcon(decodeString(""));
    ImageIcon panRightPressedIcon = new ImageIcon(decodeString(""));
    ImageIcon panRightRolloverIcon = new ImageIcon(decodeString(""));
    ImageIcon panUpIcon = new ImageIcon(decodeString(""));
    ImageIcon panUpPressedIcon = new ImageIcon(decodeString(""));
    ImageIcon panUpRolloverIcon = new ImageIcon(decodeString(""));
    ImageIcon undoIcon = new ImageIcon(decodeString(""));
    ImageIcon undoPressedIcon = new ImageIcon(decodeString(""));
    ImageIcon undoRolloverIcon = new ImageIcon(decodeString(""));
    ImageIcon deleteIcon = new ImageIcon(decodeString(""));
    ImageIcon deletePressedIcon = new ImageIcon(decodeString(""));
    ImageIcon deleteRolloverIcon = new ImageIcon(decodeString(""));
    JButton zoomInButton = new JButton();
    JButton zoomOutButton = new JButton();
    JButton panLeftButton = new JButton();
    JButton panRightButton = new JButton();
    JButton panUpButton = new JButton();
    JButton panDownButton = new JButton();
    JButton rotateButton = new JButton();
    JButton undoButton = new JButton();
    JButton deleteButton = new JButton();
    JLabel titleLabel = new JLabel();
    JLabel deleteLabel = new JLabel();
    GridLayout gridLayout = new GridLayout();
    Border compoundBorder;

    /**
     * Exceptions from any step are printed and the later steps are skipped. A failure in
     * initComponents therefore leaves the listeners unregistered and the buttons unwrapped.
     */
    public ToolbarPanel() {
        try {
            initComponents();
            FontUtil.applyFont(this);
            registerListeners();
            wrapButtons();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each tool button gets an empty border, no opaque fill, a 25x11 preferred size, a tooltip
     * read from the bundle, an action command and three icons for the normal, pressed and rollover
     * states. deleteButton instead takes its tooltip from the static deleteTip and gets no action
     * command here.
     */
    void initComponents() throws Exception {
        boolean bypass = RuntimeSettings.bypass;
        // An etched outer edge plus a 5-pixel empty inset on every side, applied to this panel
        // further down.
        this.compoundBorder = BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(Color.white,
            new Color(148, 145, 140)), BorderFactory.createEmptyBorder(5, 5, 5, 5));
        this.zoomInButton.setBorder(BorderFactory.createEmptyBorder());
        this.zoomInButton.setOpaque(false);
        this.zoomInButton.setPreferredSize(new Dimension(25, 11));
        this.zoomInButton.setToolTipText(bundle.getString(decodeString("")));
        this.zoomInButton.setActionCommand(decodeString(""));
        this.zoomInButton.setFocusPainted(false);
        this.zoomInButton.setIcon(this.zoomInIcon);
        this.zoomInButton.setPressedIcon(this.zoomInPressedIcon);
        this.zoomInButton.setRolloverIcon(this.zoomInRolloverIcon);
        this.zoomOutButton.setBorder(BorderFactory.createEmptyBorder());
        this.zoomOutButton.setOpaque(false);
        this.zoomOutButton.setPreferredSize(new Dimension(25, 11));
        this.zoomOutButton.setToolTipText(bundle.getString(decodeString("")));
        this.zoomOutButton.setActionCommand(decodeString(""));
        this.zoomOutButton.setFocusPainted(false);
        this.zoomOutButton.setIcon(this.zoomOutIcon);
        this.zoomOutButton.setPressedIcon(this.zoomOutPressedIcon);
        this.zoomOutButton.setRolloverIcon(this.zoomOutRolloverIcon);
        this.panLeftButton.setBorder(BorderFactory.createEmptyBorder());
        this.panLeftButton.setOpaque(false);
        this.panLeftButton.setPreferredSize(new Dimension(25, 11));
        this.panLeftButton.setToolTipText(bundle.getString(decodeString("")));
        this.panLeftButton.setActionCommand(decodeString(""));
        this.panLeftButton.setFocusPainted(false);
        this.panLeftButton.setIcon(this.panLeftIcon);
        this.panLeftButton.setPressedIcon(this.panLeftPressedIcon);
        this.panLeftButton.setRolloverIcon(this.panLeftRolloverIcon);
        this.panRightButton.setBorder(BorderFactory.createEmptyBorder());
        this.panRightButton.setOpaque(false);
        this.panRightButton.setPreferredSize(new Dimension(25, 11));
        this.panRightButton.setToolTipText(bundle.getString(decodeString("")));
        this.panRightButton.setActionCommand(decodeString(""));
        this.panRightButton.setFocusPainted(false);
        this.panRightButton.setIcon(this.panRightIcon);
        this.panRightButton.setPressedIcon(this.panRightPressedIcon);
        this.panRightButton.setRolloverIcon(this.panRightRolloverIcon);
        this.panUpButton.setBorder(BorderFactory.createEmptyBorder());
        this.panUpButton.setOpaque(false);
        this.panUpButton.setPreferredSize(new Dimension(25, 11));
        this.panUpButton.setToolTipText(bundle.getString(decodeString("")));
        this.panUpButton.setActionCommand(decodeString(""));
        this.panUpButton.setFocusPainted(false);
        this.panUpButton.setIcon(this.panUpIcon);
        this.panUpButton.setPressedIcon(this.panUpPressedIcon);
        this.panUpButton.setRolloverIcon(this.panUpRolloverIcon);
        this.panDownButton.setBorder(BorderFactory.createEmptyBorder());
        this.panDownButton.setOpaque(false);
        this.panDownButton.setPreferredSize(new Dimension(25, 11));
        this.panDownButton.setToolTipText(bundle.getString(decodeString("")));
        this.panDownButton.setActionCommand(decodeString(""));
        this.panDownButton.setFocusPainted(false);
        this.panDownButton.setIcon(this.panDownIcon);
        this.panDownButton.setPressedIcon(this.panDownPressedIcon);
        this.panDownButton.setRolloverIcon(this.panDownRolloverIcon);
        this.rotateButton.setBorder(BorderFactory.createEmptyBorder());
        this.rotateButton.setOpaque(false);
        this.rotateButton.setPreferredSize(new Dimension(25, 11));
        this.rotateButton.setToolTipText(bundle.getString(decodeString("")));
        this.rotateButton.setActionCommand(decodeString(""));
        this.rotateButton.setFocusPainted(false);
        this.rotateButton.setIcon(this.rotateIcon);
        this.rotateButton.setPressedIcon(this.rotatePressedIcon);
        this.rotateButton.setRolloverIcon(this.rotateRolloverIcon);
        this.setBorder(this.compoundBorder);
        this.setOpaque(false);
        this.setLayout(this.gridLayout);
        this.undoButton.setBorder(BorderFactory.createEmptyBorder());
        this.undoButton.setOpaque(false);
        this.undoButton.setPreferredSize(new Dimension(25, 11));
        this.undoButton.setToolTipText(bundle.getString(decodeString("")));
        this.undoButton.setActionCommand(decodeString(""));
        this.undoButton.setFocusPainted(false);
        this.undoButton.setIcon(this.undoIcon);
        this.undoButton.setPressedIcon(this.undoPressedIcon);
        this.undoButton.setRolloverIcon(this.undoRolloverIcon);
        this.deleteButton.setBorder(BorderFactory.createEmptyBorder());
        this.deleteButton.setOpaque(false);
        this.deleteButton.setPreferredSize(new Dimension(25, 11));
        this.deleteButton.setToolTipText(deleteTip);
        this.deleteButton.setFocusPainted(false);
        this.deleteButton.setIcon(this.deleteIcon);
        this.deleteButton.setPressedIcon(this.deletePressedIcon);
        this.deleteButton.setRolloverIcon(this.deleteRolloverIcon);
        this.deleteButton.addActionListener(new PrimaryActionListener(this));
        this.titleLabel.setBackground(SystemColor.activeCaption);
        this.titleLabel.setHorizontalAlignment(SwingConstants.CENTER);
        this.titleLabel.setHorizontalTextPosition(SwingConstants.CENTER);
        this.titleLabel.setLabelFor(this.zoomInButton);
        this.titleLabel.setText(titleText);
        this.deleteLabel.setHorizontalAlignment(SwingConstants.CENTER);
        this.deleteLabel.setHorizontalTextPosition(SwingConstants.CENTER);
        this.deleteLabel.setLabelFor(this.deleteButton);
        this.deleteLabel.setText(deleteLabelText);
        // setRows(11) with the default 0 columns makes GridLayout compute ceil(11 children / 11
        // rows) = 1 column, so the eleven children added below stack vertically in equal cells. A
        // twelfth child would open a second column.
        this.gridLayout.setRows(11);
        // The order of these add calls sets the top-to-bottom order: title, zoom in, zoom out, pan
        // down, rotate, pan left, pan right, pan up, undo, delete label, delete button.
        this.add(this.titleLabel, null);
        this.add(this.zoomInButton, null);
        this.add(this.zoomOutButton, null);
        this.add(this.panDownButton, null);
        this.add(this.rotateButton, null);
        this.add(this.panLeftButton, null);
        this.add(this.panRightButton, null);
        this.add(this.panUpButton, null);
        this.add(this.undoButton, null);
        this.add(this.deleteLabel, null);
        this.add(this.deleteButton, null);
        // The shared MainFrame.flag is flipped only when bypass is set, once per call.
        if (bypass) MainFrame.flag = !MainFrame.flag;
    }

    /**
     * Wraps the eight buttons that share the secondary listener. This panel does not keep the
     * ButtonWrapper objects, and deleteButton is not wrapped.
     */
    void wrapButtons() {
        new ButtonWrapper(this.zoomInButton);
        new ButtonWrapper(this.zoomOutButton);
        new ButtonWrapper(this.panLeftButton);
        new ButtonWrapper(this.panRightButton);
        new ButtonWrapper(this.panUpButton);
        new ButtonWrapper(this.panDownButton);
        new ButtonWrapper(this.rotateButton);
        new ButtonWrapper(this.undoButton);
    }

    /**
     * Walks the direct children in order. With bypass off, it skips non-buttons and sets the
     * enabled state of every JButton whose action command equals the given one, so several
     * matching buttons all change; accept(cmd, false) disables each button carrying cmd.
     * Components inside nested containers are not visited.
     */
    public void accept(String actionCommand, boolean enabled) {
        boolean bypass = RuntimeSettings.bypass;
        Component[] components = this.getComponents();
        int i = 0;
        while (i < components.length) {
            Component component = components[i];
            nextComponent: {
                if (!bypass) {
                    if (!(component instanceof JButton)) {
                        i++;
                        break nextComponent;
                    }

                    component = components[i];
                }

                AbstractButton button = (JButton) component;
                if (!bypass) {
                    if (button.getActionCommand().equals(actionCommand)) {
                        button.setEnabled(enabled);
                    }

                    i++;
                }
            }

            if (bypass) {
                break;
            }
        }
    }

    /**
     * Only MODE_PRIMARY widens zoomInButton to 50. Because GridLayout sizes every cell to the
     * largest preferred size among the children, this widens the strip's preferred width for every
     * row, not just that button.
     */
    void updateButtonSize() {
        switch (ChoiceDialog.getPlatformMode()) {
            case ChoiceDialog.MODE_PRIMARY:
                this.zoomInButton.setPreferredSize(new Dimension(50, 11));
                break;
            default:
                break;
        }
    }

    /**
     * The parent must be a MainPanel, or the cast throws ClassCastException; the call then goes on
     * to the board's editTitle.
     */
    void onRefresh(ActionEvent event) {
        ((MainPanel) this.getParent()).board.editTitle();
    }

    /**
     * Looks up an existing label on the board by the action command. With bypass off, a found
     * label whose bounds do not intersect the board's bounds is reset to 40x40 at (40, board
     * height - 100), e.g. (40, 400) on a 500-pixel board. The found label is then focused, and the
     * method returns without creating anything.
     */
    void onToolAction(ActionEvent event) {
        boolean bypass = RuntimeSettings.bypass;
        String actionCommand = event.getActionCommand();
        MainPanel parent = (MainPanel) this.getParent();
        LayoutPanel board = parent.board;
        ResizableLabel label = parent.board.findPanel(actionCommand);
        ResizableLabel focusTarget = label;
        notFound: {
            if (!bypass) {
                if (focusTarget == null) {
                    break notFound;
                }

                focusTarget = label;
            }

            if (!bypass) {
                if (!focusTarget.getBounds().intersects(board.getBounds())) {
                    label.setLocation(40, board.getHeight() - 100);
                    label.setSize(40, 40);
                }

                focusTarget = label;
            }

            focusTarget.requestFocus();
            if (!bypass) {
                return;
            }
        }

        // When no label is found, a command equal to a fixed key creates an ImageSlider with its
        // tooltip from lookupAltLabel. Any other command creates a ResizableLabel with
        // ProjectFiles.title as its tooltip.
        created: {
            if (!bypass) {
                if (event.getActionCommand().equals(decodeString(""))) {
                    label = new ImageSlider();
                    label.setToolTipText(ProjectFiles.lookupAltLabel(actionCommand));
                    if (!bypass) {
                        break created;
                    }
                }

                label = new ResizableLabel();
            }

            label.setToolTipText(ProjectFiles.title);
        }

        // The command is registered with the board's layout before the new label is added. locked
        // is cleared while the size, flags, name and label text are set and the label is added to
        // the board, then set again before attachTo.
        board.layout.register(actionCommand);
        label.setSize(40, 40);
        label.setLocked(false);
        label.setOpaque(false);
        label.setSelectable(false);
        label.setName(actionCommand);
        label.setLabel(ProjectFiles.lookupDefault(actionCommand));
        board.add(label);
        label.setLocked(true);
        label.attachTo(board);
        // New labels start at the same spot as recovered ones, (40, board height - 100), and take
        // the focus.
        label.setLocation(40, board.getHeight() - 100);
        label.requestFocus();
    }

    /**
     * One listener instance serves all eight buttons, so it receives every event from them. It is
     * attached after initComponents, which has already given deleteButton its own listener.
     */
    void registerListeners() {
        SecondaryActionListener secondaryActionListener = new SecondaryActionListener(this);
        this.zoomInButton.addActionListener(secondaryActionListener);
        this.zoomOutButton.addActionListener(secondaryActionListener);
        this.panLeftButton.addActionListener(secondaryActionListener);
        this.panRightButton.addActionListener(secondaryActionListener);
        this.panUpButton.addActionListener(secondaryActionListener);
        this.panDownButton.addActionListener(secondaryActionListener);
        this.rotateButton.addActionListener(secondaryActionListener);
        this.undoButton.addActionListener(secondaryActionListener);
    }

    // XOR-decodes a string with a five-value key
    private static String decodeString(String str) {
        // Empty input is returned unchanged. Otherwise every char is XORed once in place, with the
        // key picked by its index % 5, so index 5 reuses the key of index 0, and a new String is
        // built from the array.
        if (str.isEmpty()) return str;
        char[] charArray = str.toCharArray();
        int length = charArray.length;
        int index = 0;
        boolean checkEnd = true;
        if (length <= 1) {
            checkEnd = false;
        }
        // Each turn of this loop does an end check, then one pass of the inner loop that XORs a
        // single char and advances index. A one-char input starts with the check off, so its char
        // is XORed before the first test.
        while (true) {
            if (checkEnd) {
                if (index >= length) {
                    return new String(charArray);
                }
                checkEnd = false;
                continue;
            }
            char[] chars = charArray;
            int pos = index;
            while (true) {
                char c = chars[pos];
                int key;
                switch (index % 5) {
                    case 0:
                        key = 95;
                        break;
                    case 1:
                        key = 1;
                        break;
                    case 2:
                        key = 72;
                        break;
                    case 3:
                        key = 43;
                        break;
                    default:
                        key = 77;
                        break;
                }
                chars[pos] = (char) (c ^ key);
                index++;
                if (length != 0) {
                    checkEnd = true;
                    break;
                }
                chars = charArray;
                pos = length;
            }
        }
    }
}
