/*
 * Builds a Swing panel, used through CaptureSettings, with three numeric text fields stacked in
 * etched, titled sub-panels: a top field, a value field paired with a preset combo box, and an
 * extra field that can be hidden. Each getter parses the current field text on every call and each
 * setter writes text back; setValue also moves the combo to a matching preset. Combo changes
 * decide whether the value field is editable, copying a number from presetValues when the index
 * has one. validate checks the fields in order against fixed ranges and reports the first failing
 * field through CaptureException.
 */
package zenriria;

import com.borland.jbcl.layout.VerticalFlowLayout;
import com.borland.jbcl.layout.XYLayout;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ItemEvent;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

import unnamed.MainFrame;

public class SettingsPanel extends JPanel implements CaptureSettings {
    TitledBorder mainBorder;
    TitledBorder inputBorder;
    TitledBorder outputBorder;
    XYLayout xyLayout = new XYLayout();
    TitledBorder offsetBorder;
    TitledBorder emptyBorder;
    JPanel inputPanel = new JPanel();
    JTextField topField = new JTextField();
    VerticalFlowLayout inputLayout = new VerticalFlowLayout();
    JComboBox presetCombo = new JComboBox();
    JTextField valueField = new JTextField();
    JLabel valueLabel = new JLabel();
    FlowLayout flowLayout = new FlowLayout();
    JPanel valuePanel = new JPanel();
    VerticalFlowLayout presetLayout = new VerticalFlowLayout();
    JPanel presetPanel = new JPanel();
    JPanel extraPanel = new JPanel();
    JTextField extraField = new JTextField();
    VerticalFlowLayout extraLayout = new VerticalFlowLayout();
    VerticalFlowLayout mainLayout = new VerticalFlowLayout();
    Border etchedBorder;
    /**
     * Indexed by combo position; onPresetChanged reads only indexes below both 3 and the array
     * length.
     */
    private static final int[] presetValues = {};

    /**
     * The item listener was registered in initComponents before the items were inserted, so
     * setSelectedIndex(0) fires it for the initial selection, just as a user choice would.
     */
    public SettingsPanel() {
        try {
            this.initComponents();
            this.presetCombo.insertItemAt(decode(""), 0);
            this.presetCombo.insertItemAt(decode(""), 1);
            this.presetCombo.insertItemAt(decode(""), 2);
            this.presetCombo.insertItemAt(decode(""), 3);
            this.presetCombo.setSelectedIndex(0);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Builds four grey etched titled borders and one empty one, then nests the sub-panels:
     * inputPanel holds topField, presetPanel holds the combo and valuePanel, and extraPanel holds
     * extraField.
     */
    void initComponents() throws Exception {
        int flag = CaptureDialogBase.flag;
        this.mainBorder = new TitledBorder(BorderFactory.createEtchedBorder(Color.white, new Color(148, 145, 140)), decode(""));
        this.inputBorder = new TitledBorder(BorderFactory.createEtchedBorder(Color.white, new Color(148, 145, 140)), decode(""));
        this.outputBorder = new TitledBorder(BorderFactory.createEtchedBorder(Color.white, new Color(148, 145, 140)), decode(""));
        this.offsetBorder = new TitledBorder(BorderFactory.createEtchedBorder(Color.white, new Color(148, 145, 140)), decode(""));
        this.emptyBorder = new TitledBorder(BorderFactory.createEmptyBorder(), "");
        this.etchedBorder = BorderFactory.createEtchedBorder(Color.white, new Color(174, 189, 223));
        this.setBorder(this.mainBorder);
        this.setLayout(this.mainLayout);
        this.inputPanel.setBorder(this.inputBorder);
        this.inputPanel.setLayout(this.inputLayout);
        this.topField.setFont(new Font(decode(""), Font.PLAIN, 12));
        this.topField.setText(decode(""));
        this.topField.setHorizontalAlignment(SwingConstants.LEFT);
        this.presetCombo.addItemListener(new PresetItemListener(this));
        this.valueField.setFont(new Font(decode(""), Font.PLAIN, 12));
        this.valueField.setPreferredSize(new Dimension(40, 22));
        this.valueField.setText(decode(""));
        this.valueField.setHorizontalAlignment(SwingConstants.LEFT);
        this.valueLabel.setLabelFor(this.valueField);
        this.valueLabel.setText(decode(""));
        this.valuePanel.setLayout(this.flowLayout);
        this.presetPanel.setBorder(this.offsetBorder);
        this.presetPanel.setLayout(this.presetLayout);
        this.extraPanel.setLayout(this.extraLayout);
        this.extraPanel.setBorder(this.outputBorder);
        this.extraField.setFont(new Font(decode(""), Font.PLAIN, 12));
        this.extraField.setText("");
        this.extraField.setHorizontalAlignment(SwingConstants.LEFT);
        // Zero gaps with left alignment place the label directly beside the 40-pixel value field.
        this.flowLayout.setAlignment(FlowLayout.LEFT);
        this.flowLayout.setHgap(0);
        this.flowLayout.setVgap(0);
        // Replaces the inner etched border of each titled border with the bluish etchedBorder, so
        // the grey etched borders created above are not the ones drawn.
        this.mainBorder.setBorder(this.etchedBorder);
        this.inputBorder.setBorder(this.etchedBorder);
        this.outputBorder.setBorder(this.etchedBorder);
        this.offsetBorder.setBorder(this.etchedBorder);
        this.presetCombo.setFont(new Font(decode(""), Font.PLAIN, 12));
        this.add(this.inputPanel, null);
        this.inputPanel.add(this.topField, null);
        this.add(this.presetPanel, null);
        this.presetPanel.add(this.presetCombo, null);
        this.presetPanel.add(this.valuePanel, null);
        this.valuePanel.add(this.valueLabel, null);
        this.valuePanel.add(this.valueField, null);
        this.add(this.extraPanel, null);
        this.extraPanel.add(this.extraField, null);
        // The shared static MainFrame.toggle is inverted only when the flag read at entry is
        // nonzero.
        if (flag != 0) {
            MainFrame.toggle = !MainFrame.toggle;
        }
    }

    /**
     * The index is read from the combo itself, not from the event item. Swing sends both a
     * deselect and a select event for one change, so both calls see the same index and give the
     * same result. An index below 0 means no selection and leaves the field editable.
     */
    void onPresetChanged(ItemEvent itemEvent) {
        int flag = CaptureDialogBase.flag;
        int selectedIndex = ((JComboBox) itemEvent.getSource()).getSelectedIndex();
        if (flag == 0 && selectedIndex < 0) {
            this.valueField.setEditable(true);
            return;
        }
        // the first three entries are fixed presets; the last one allows a custom value
        if (selectedIndex < 3 && selectedIndex < presetValues.length) {
            this.valueField.setText(String.valueOf(presetValues[selectedIndex]).concat(""));
            this.valueField.setEditable(false);
            if (flag == 0) {
                return;
            }
        }
        // Reached for the custom slot, for an index with no preset entry, or when the flag is
        // nonzero.
        this.valueField.setEditable(true);
    }

    public void setExtraVisible(boolean visible) {
        this.extraPanel.setVisible(visible);
    }

    public boolean isExtraVisible() {
        return this.extraPanel.isVisible();
    }

    /**
     * The scale is the top field and the page count is the value field, so these accessors share
     * parsing, exceptions and the combo behaviour with getTopValue, getValue and their setters.
     */
    public double getScale() {
        return getTopValue();
    }

    public void setScale(double scale) {
        setTopValue(scale);
    }

    public int getPageCount() {
        return getValue();
    }

    public void setPageCount(int pageCount) {
        setValue(pageCount);
    }

    /**
     * Returns the panel itself, so a caller reads the live field contents each time, not a
     * snapshot.
     */
    public CaptureSettings asParams() {
        return this;
    }

    public double getExtraValue() {
        // Double.valueOf throws NumberFormatException for non-numeric text, and the result is
        // unboxed to a primitive.
        return Double.valueOf(this.extraField.getText());
    }

    public void setExtraValue(double d) {
        this.extraField.setText("".concat(String.valueOf(d)));
    }

    public int getValue() {
        // Parses decimal text: "12" gives 12, but " 12" or "12.0" throws NumberFormatException.
        return Integer.valueOf(this.valueField.getText());
    }

    /**
     * The text is written first. Selecting a combo entry then fires onPresetChanged, which may
     * replace that text with the preset's number and lock the field. If value equals
     * presetValues[1], index 1 is selected and the method returns. If no earlier entry matches,
     * the last slot is selected; the last array element itself is never compared.
     */
    public void setValue(int value) {
        int flag = CaptureDialogBase.flag;
        this.valueField.setText("".concat(String.valueOf(value)));
        int index = 0;
        while (index < presetValues.length - 1) {
            if (flag != 0) return;
            if (presetValues[index] == value) {
                this.presetCombo.setSelectedIndex(index);
                return;
            }
            ++index;
            if (flag != 0) break;
        }
        this.presetCombo.setSelectedIndex(presetValues.length - 1);
    }

    public double getTopValue() {
        return Double.valueOf(this.topField.getText());
    }

    public void setTopValue(double d) {
        this.topField.setText("".concat(String.valueOf(d)));
    }

    /**
     * Checks are made in order: top, then value, then extra, and field always points at the field
     * being parsed, so a NumberFormatException is reported against the right one. Allowed ranges
     * are top in (0, 100], value from 1 to 100, and extra in [0, limit).
     */
    void validate(double limit) throws CaptureException {
        int flag = CaptureDialogBase.flag;
        double topValue = 0.0;
        int value = 0;
        double extraValue = 0.0;
        JTextField field = null;
        try {
            field = this.topField;
            topValue = Double.valueOf(this.topField.getText());
            if (flag != 0) {
                throw new CaptureException(decode(""), field);
            }
            if (topValue <= 0.0 || topValue > 100.0) {
                System.out.println(decode("").concat(String.valueOf(topValue)));
                throw new CaptureException(decode(""), field);
            }
            field = this.valueField;
            value = Integer.parseInt(this.valueField.getText(), 10);
            if (value <= 0 || value > 100) {
                System.out.println(decode("").concat(String.valueOf(value)));
                throw new CaptureException(decode(""), field);
            }
            // When the extra panel is hidden, the method returns here, so limit is not used.
            if (!this.extraPanel.isVisible()) return;
            field = this.extraField;
            extraValue = Double.valueOf(this.extraField.getText());
            // the extra value must be non-negative and below the given limit
            if (!(extraValue < 0.0) && !(extraValue >= limit)) return;
            System.out.println(decode("").concat(String.valueOf(extraValue)));
            System.out.println(decode("").concat(String.valueOf(limit)));
            throw new CaptureException(decode(""), field);
        } catch (NumberFormatException numberFormatException) {
            throw new CaptureException(decode(""), field);
        }
    }

    // XOR-decodes an obfuscated string literal with a five-value rolling key
    private static String decode(String string) {
        // Returns empty input unchanged, since the do-while would otherwise index a zero-length
        // array.
        if (string.isEmpty()) return string;
        char[] chars = string.toCharArray();
        int length = chars.length;
        int index = 0;
        do {
            int key;
            // Same scheme as the other window's helper but with its own five key values, so text
            // encoded for one class cannot be read with the other class's method.
            switch (index % 5) {
                case 0:
                    key = 21;
                    break;
                case 1:
                    key = 15;
                    break;
                case 2:
                    key = 120;
                    break;
                case 3:
                    key = 111;
                    break;
                default:
                    key = 22;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
            index++;
        } while (index < length);
        return new String(chars);
    }
}
