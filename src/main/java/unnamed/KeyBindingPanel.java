/*
 * Shows the bindable items of a ProjectFiles cache as a list and lets the user rebind a key by
 * clicking an entry. The constructor builds a KeyListModel from the settings and lays out a label
 * and the list inside a scrolled panel. refresh rebuilds the model for new settings, and editKey
 * opens a dialog with a key capture field and writes the chosen code back into the model. The
 * renderer keeps display texts by index, so both refresh and editKey push the model's element text
 * to it after a change.
 */
package unnamed;

import java.awt.FlowLayout;
import java.awt.Color;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;

public class KeyBindingPanel extends JPanel {

    /**
     * Loaded once when the class initializes, so a missing bundle or key makes the class itself
     * fail to load before any constructor runs.
     */
    static ResourceBundle bundle = ResourceBundle.getBundle(decodeString(""));
    static final String titleText = bundle.getString(decodeString(""));
    static final String labelText = bundle.getString(decodeString(""));
    static final String dialogTitle = bundle.getString(decodeString(""));
    ProjectFiles settings;
    Insets insets = new Insets(10, 10, 10, 10);
    KeyListModel model;
    /**
     * Shared by refresh and editKey, which both store per-index texts in it, so its entries must
     * stay aligned with the model's indices.
     */
    ItemListCellRenderer renderer = new ItemListCellRenderer();
    JScrollPane scrollPane = new JScrollPane();
    Color defaultForeground;
    FlowLayout mainLayout = new FlowLayout();
    JPanel contentPanel = new JPanel();
    JList list = new JList();
    JLabel label = new JLabel();
    FlowLayout contentLayout = new FlowLayout();
    Border listBorder;

    /**
     * Creates an empty panel.
     */
    public KeyBindingPanel() {
    }

    /**
     * Creates the panel for the given settings.
     *
     * @param settings the layout cache container.
     */
    public KeyBindingPanel(ProjectFiles settings) {
        this.settings = settings;

        try {
            model = new KeyListModel(settings, settings.getCache());
            // Replaces the initial empty list before initLayout runs, because initLayout wires and
            // adds whatever the list field holds at that moment.
            list = new JList(model);
            list.setCellRenderer(renderer);
            list.requestFocus();
            initLayout();

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Builds the panel's components and layout.
     *
     * @exception Exception
     */
    void initLayout() throws Exception {
        defaultForeground = this.getForeground();
        listBorder = BorderFactory.createBevelBorder(
                BevelBorder.LOWERED, Color.white, Color.white,
                new Color(178, 178, 178), new Color(124, 124, 124));

        this.setLayout(mainLayout);

        list.addMouseListener(
                new MouseClickRelayO(this));

        label.setText(bundle.getString(decodeString("")));
        contentPanel.setLayout(contentLayout);
        list.setBorder(listBorder);
        this.add(scrollPane, decodeString(""));
        // The label and list sit in contentPanel inside the viewport, so they scroll together as
        // one unit.
        scrollPane.getViewport().add(contentPanel, null);
        contentPanel.add(label, decodeString(""));
        contentPanel.add(list, decodeString(""));
    }

    /**
     * Reloads the list model from the given settings.
     *
     * @param settings the layout cache container.
     */
    void refresh(ProjectFiles settings) {
        this.settings = settings;

        try {
            model = new KeyListModel(settings, settings.getCache());
            list.setModel(model);
            System.out.println(model.getSize());

            for (int i = 0; i < model.getSize(); ++i) {
                // Each element must be a String; any other type throws here, and the exception is
                // caught and printed below.
                renderer.setItemText(i, (String) (model.getElementAt(i)));
            }
        } catch (Exception ex) {
            System.out.println(decodeString(""));
            ex.printStackTrace();
        }
    }

    /**
     * Lets the user change the key bound to the clicked list entry.
     *
     * @param me the mouse event on the list
     */
    void editKey(MouseEvent me) {
        boolean bypass = RuntimeSettings.bypass;
        JList list = (JList) (me.getSource());
        int index = list.getSelectedIndex();
        // With no selection the index is -1, getCellBounds returns null, and the click is ignored.
        Rectangle cellBounds = list.getCellBounds(index, index);
        if (cellBounds == null)
            return;

        // only the right half of the cell reacts
        cellBounds.x += (cellBounds.width / 2);
        // Example: a cell at x 0 with width 200 becomes x 100 with width 100, so a click at x 50
        // is ignored.
        cellBounds.width /= 2;
        Object clicked = cellBounds;

        if (!bypass) {
            if (!cellBounds.contains(me.getPoint()))
                return;
            clicked = list.getModel().getElementAt(index);
        }

        clicked.toString();

        KeyCaptureField keyField = new KeyCaptureField();
        keyField.setKeyCode(((KeyListModel) list.getModel()).getKeyCode(index));
        keyField.setText(KeyEvent.getKeyText(((KeyListModel) list.getModel()).getKeyCode(index)));

        Object[] desc = {bundle.getString(decodeString("")), keyField};
        // the answers are told apart by which one was pressed, not by their texts, which may be equal
        Object[] options = {new StringBuffer(bundle.getString(decodeString(""))), new StringBuffer(bundle.getString(decodeString(""))), new StringBuffer(bundle.getString(decodeString("")))};

        // Returns the chosen option's index: 0 for the first, 1 for the second, 2 for the third,
        // or -1 if the dialog is closed. The second option is the default.
        int answer = JOptionPane.showOptionDialog(
                this, desc, dialogTitle, JOptionPane.OK_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, options[1]);
        int code = answer;

        if (!bypass) {
            // The first option clears the binding to 0, and the second takes the captured key. The
            // third option, or closing the dialog, returns and leaves the model unchanged.
            switch (answer) {
                case JOptionPane.YES_OPTION:
                case JOptionPane.NO_OPTION:
                    code = 0;
                    break;
                default:
                    return;
            }

        }

        if (!bypass) {
            if (answer == JOptionPane.NO_OPTION) {
                code = keyField.getKeyCode();
            }

            ((KeyListModel) list.getModel()).setKeyCode(new Integer(code), index);
        }

        // The renderer keeps its own copy of the text, so it is refreshed after the model changes.
        renderer.setItemText(index, (String) (model.getElementAt(index)));
    }

    void onMousePressed(MouseEvent me) {
    }

    void onMouseReleased(MouseEvent me) {
    }

    void onMouseEntered(MouseEvent me) {
    }

    void onMouseExited(MouseEvent me) {
    }

    /**
     * Gets the Insets object
     *
     * @return The Insets object
     */
    public Insets getInsets() {
        // Returns the shared field, so a caller that changes it changes this panel's padding too.
        return insets;
    }

    // XOR-decodes an embedded string
    private static String decodeString(String string) {
        if (string.isEmpty()) return string;
        char[] chars = string.toCharArray();

        int len = chars.length;
        int i = 0;
        // The loop body runs before the first test, so the emptiness check above keeps it from
        // indexing an empty array.
        do {
            chars[i] ^= (i % 5 == 0 ? 93 : i % 5 == 1 ? 89 : i % 5 == 2 ? 66 : i % 5 == 3 ? 27 : 84);
            i++;
        } while (i < len);
        return new String(chars);
    }

}
