/*
 * Edits three integers held in the project cache (a max, a min and a value) through two scroll
 * bars and a slider, each mirrored in a read-only text field. The constructor first copies cache
 * values into the components with loadSettings(false), then builds the layout and applies a font.
 * With bypass off, onMaxScroll and onMinScroll write the bar value into its field and keep max
 * strictly above min. They then call loadSettings(true) to copy all three fields back into the
 * cache. onSliderChanged writes only the value, to its field and the cache.
 */
package unnamed;

import g.StackLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.SystemColor;
import java.awt.event.AdjustmentEvent;
import java.io.IOException;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JSlider;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.DocumentEvent;

public class SettingsPanel extends JPanel {
    /**
     * The bundle and the five title strings are read once, when the class loads. A missing bundle
     * or key makes class initialisation fail, so no SettingsPanel can be built.
     */
    static ResourceBundle bundle = ResourceBundle.getBundle(decodeString(""));
    static final String minBorderTitle = bundle.getString(decodeString(""));
    static final String maxBorderTitle = bundle.getString(decodeString(""));
    static final String valueBorderTitle = bundle.getString(decodeString(""));
    static final String sliderTitle = bundle.getString(decodeString(""));
    static final String limitTitle = bundle.getString(decodeString(""));
    StackLayout spacerLayout = new StackLayout();
    StackLayout trailLayout = new StackLayout();
    ProjectFiles project;
    FieldDocumentListener documentBinder;

    JPanel minPanel = new JPanel();
    JPanel maxPanel = new JPanel();
    BorderLayout minLayout = new BorderLayout();
    BorderLayout maxLayout = new BorderLayout();
    JScrollBar minScrollBar = new JScrollBar();
    JTextField minField = new JTextField();
    JTextField maxField = new JTextField();
    JScrollBar maxScrollBar = new JScrollBar();
    JPanel sliderPanel = new JPanel();
    JTextField valueField = new JTextField();
    JSlider valueSlider = new JSlider();
    /**
     * The BoxLayout is bound to this panel during field initialisation but only installed by
     * initComponents. The no-argument constructor skips that step, leaving project null and the
     * layout uninstalled.
     */
    BoxLayout boxLayout = new BoxLayout(this, BoxLayout.Y_AXIS);
    Border minBorder;
    TitledBorder minTitle;
    Border valueBorder;
    TitledBorder maxTitle;
    Border maxBorder;
    TitledBorder valueTitle;
    FlowLayout minFlow = new FlowLayout();
    FlowLayout maxFlow = new FlowLayout();
    FlowLayout sliderFlow = new FlowLayout();

    public SettingsPanel() {
    }

    /**
     * loadSettings(false) runs before initComponents, so the first setValue calls on the bars and
     * slider happen before their listeners are added and reach no handler.
     */
    public SettingsPanel(ProjectFiles project) {
        this.project = project;
        try {
            loadSettings(false);
            initComponents();
            FontUtil.applyFont(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Three identical etched borders back the titled borders. The pairing minTitle/minBorder,
     * maxTitle/valueBorder, valueTitle/maxBorder crosses names but gives the same look. The
     * vertical BoxLayout stacks the min, max and slider panels in that order, each with a
     * read-only field before its control, so values change only through the bars and the slider.
     */
    void initComponents() throws Exception {
        this.minBorder = BorderFactory.createEtchedBorder(Color.white, new Color(148, 145, 140));
        this.minTitle = new TitledBorder(this.minBorder, bundle.getString(decodeString("")));
        this.valueBorder = BorderFactory.createEtchedBorder(Color.white, new Color(148, 145, 140));
        this.maxTitle = new TitledBorder(this.valueBorder, bundle.getString(decodeString("")));
        this.maxBorder = BorderFactory.createEtchedBorder(Color.white, new Color(148, 145, 140));
        this.valueTitle = new TitledBorder(this.maxBorder, bundle.getString(decodeString("")));
        this.setLayout(this.boxLayout);
        this.maxPanel.setLayout(this.maxFlow);
        this.minPanel.setLayout(this.minFlow);
        this.minScrollBar.addAdjustmentListener(new ScrollAdjustListener(this));
        this.minScrollBar.setPreferredSize(new Dimension(16, 22));
        this.minField.setBackground(SystemColor.controlLtHighlight);
        this.minField.setPreferredSize(new Dimension(50, 22));
        this.minField.setEditable(false);
        this.maxField.setBackground(SystemColor.controlLtHighlight);
        this.maxField.setPreferredSize(new Dimension(50, 22));
        this.maxField.setCaretColor(SystemColor.activeCaptionBorder);
        this.maxField.setEditable(false);
        this.maxScrollBar.addAdjustmentListener(new ScrollChangeListener(this));
        this.maxScrollBar.setPreferredSize(new Dimension(16, 22));
        this.valueField.setBackground(SystemColor.controlLtHighlight);
        this.valueField.setPreferredSize(new Dimension(50, 22));
        this.valueField.setEditable(false);
        this.valueSlider.setOpaque(false);
        this.valueSlider.setPreferredSize(new Dimension(200, 22));
        this.valueSlider.addChangeListener(new ValueChangeListener(this));
        this.minPanel.setBorder(this.minTitle);
        this.maxPanel.setBorder(this.maxTitle);
        this.sliderPanel.setLayout(this.sliderFlow);
        this.sliderPanel.setBorder(this.valueTitle);
        this.add(this.minPanel, null);
        this.minPanel.add(this.minField, null);
        this.minPanel.add(this.minScrollBar, null);
        this.add(this.maxPanel, null);
        this.maxPanel.add(this.maxField, null);
        this.maxPanel.add(this.maxScrollBar, null);
        this.add(this.sliderPanel, null);
        this.sliderPanel.add(this.valueField, null);
        this.sliderPanel.add(this.valueSlider, null);
    }

    /**
     * With persist true, parses the three fields into the cache in the order max, min, value. A
     * non-numeric field throws NumberFormatException before any later field is stored. With bypass
     * off the method returns there; otherwise, and whenever persist is false, it pushes cache
     * values back into the fields, slider and bars.
     */
    void loadSettings(boolean persist) throws ClassNotFoundException, IOException {
        if (persist) {
            this.maxField.getText();
            this.project.getCache().setMax(new Integer(this.maxField.getText()));
            this.project.getCache().setMin(new Integer(this.minField.getText()));
            this.project.getCache().setValue(new Integer(this.valueField.getText()));
            if (!RuntimeSettings.bypass) {
                return;
            }
        }

        this.project.getCache().getMax();
        this.maxField.setText(this.project.getCache().getMax().toString());
        this.minField.setText(this.project.getCache().getMin().toString());
        this.valueField.setText(this.project.getCache().getValue().toString());
        // The slider range follows the cache: min 2, max 10, value 5 gives a slider running from 2
        // to 10 set at 5.
        this.valueSlider.setMaximum(this.project.getCache().getMax());
        this.valueSlider.setMinimum(this.project.getCache().getMin());
        this.valueSlider.setValue(this.project.getCache().getValue());
        this.valueSlider.repaint();
        this.maxScrollBar.setUnitIncrement(-1);
        // With a visible amount of 0 and a range of 0 to 30, each bar can reach 30. A setValue
        // outside that range is clamped by the bar's model.
        this.maxScrollBar.setVisibleAmount(0);
        this.maxScrollBar.setMaximum(30);
        this.maxScrollBar.setMinimum(0);
        this.maxScrollBar.setValue(this.project.getCache().getMax());
        this.minScrollBar.setUnitIncrement(-1);
        this.minScrollBar.setVisibleAmount(0);
        this.minScrollBar.setMaximum(30);
        this.minScrollBar.setMinimum(0);
        this.minScrollBar.setValue(this.project.getCache().getMin());
    }

    /**
     * Only MODE_PRIMARY and MODE_SECONDARY make both bars 32 pixels tall; other modes keep the 22
     * set in initComponents.
     */
    void updateScrollBarSize() {
        switch (ChoiceDialog.getPlatformMode()) {
            case ChoiceDialog.MODE_PRIMARY:
            case ChoiceDialog.MODE_SECONDARY:
                this.maxScrollBar.setPreferredSize(new Dimension(16, 32));
                this.minScrollBar.setPreferredSize(new Dimension(16, 32));
                break;
            default:
                break;

        }
    }

    /**
     * Copies the slider value into valueField and the cache without reloading the other
     * components. A cache failure is printed, and the field keeps the new text.
     */
    void onSliderChanged(ChangeEvent event) {
        JSlider component = (JSlider) event.getSource();
        this.valueField.setText("".concat(String.valueOf(String.valueOf(component.getValue()))));

        try {
            this.project.getCache().setValue(new Integer(component.getValue()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void bindDocument(JTextField textField) {
        textField.getDocument().addDocumentListener(
            documentBinderFor(textField));
    }

    /**
     * Caches a single FieldDocumentListener. With bypass off, the first call creates it for the
     * field passed then, and later calls return that same instance whatever field they are given.
     * With bypass on, the cached value, possibly null, is returned unchanged.
     */
    FieldDocumentListener documentBinderFor(JTextField textField) {
        FieldDocumentListener documentBinder = this.documentBinder;
        if (!RuntimeSettings.bypass) {
            if (documentBinder == null) {
                this.documentBinder =
                        new FieldDocumentListener(this, textField);
            }

            documentBinder = this.documentBinder;
        }

        return documentBinder;
    }

    void onDocumentChanged(DocumentEvent documentEvent, JTextField textField) {
        boolean bypass = RuntimeSettings.bypass;
        JTextField field = textField;
        JTextField boundField = this.maxField;
        if (!bypass) {
            if (field == boundField) {
                return;
            }

            field = textField;
            boundField = this.minField;
        }

        if (!bypass && field != boundField) {
            field = textField;
            boundField = this.valueField;
        }
    }

    /**
     * Shows the new max in maxField. With bypass off, it keeps max above min: with min 5 and max
     * moved to 5, max is set to 6, the bar's listener gets that change as a new event, and this
     * call returns. Otherwise the fields are saved with loadSettings(true), and a parse or cache
     * failure returns without reloading. If min is 30, the bump is clamped at 30, so no new event
     * follows and nothing is saved.
     */
    void onMaxScroll(AdjustmentEvent adjustmentEvent) {
        this.maxField.setText("".concat(String.valueOf(String.valueOf(this.maxScrollBar.getValue()))));
        SettingsPanel settingsPanel = this;
        if (!RuntimeSettings.bypass) {
            if (settingsPanel.maxScrollBar.getValue() <= this.minScrollBar.getValue()) {
                this.maxScrollBar.setValue(this.maxScrollBar.getValue() + 1);
                return;
            }

            try {
                loadSettings(true);
                settingsPanel = this;
            } catch (Exception e) {
                return;
            }
        }

        try {
            settingsPanel.loadSettings(false);
        } catch (Exception e) {
            // ignored
        }
    }

    /**
     * Mirrors onMaxScroll for the lower bound: min is pushed down by one while it is not below
     * max, so with max 8 a min moved to 8 becomes 7. At 0 the bar clamps, no further event follows
     * and nothing is saved.
     */
    void onMinScroll(AdjustmentEvent adjustmentEvent) {
        this.minField.setText("".concat(String.valueOf(String.valueOf(this.minScrollBar.getValue()))));
        SettingsPanel settingsPanel = this;
        if (!RuntimeSettings.bypass) {
            if (settingsPanel.maxScrollBar.getValue() <= this.minScrollBar.getValue()) {
                this.minScrollBar.setValue(this.minScrollBar.getValue() - 1);
                return;
            }

            try {
                loadSettings(true);
                settingsPanel = this;
            } catch (Exception e) {
                return;
            }
        }

        try {
            settingsPanel.loadSettings(false);
        } catch (Exception e) {
            // ignored
        }
    }

    // XOR-decodes a string with a five-value key
    private static String decodeString(String str) {
        // Empty input is returned as is. Otherwise every char is XORed once in place, with the key
        // picked by its index % 5, and a new String is built from the array.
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
                        key = 47;
                        break;
                    case 1:
                        key = 18;
                        break;
                    case 2:
                        key = 86;
                        break;
                    case 3:
                        key = 109;
                        break;
                    default:
                        key = 118;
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
