/*
 * Builds a side panel for a file chooser where the user picks one of two resize modes and enters
 * an original and a resized dimension, alongside checkboxes, a slider and a combo box. The
 * constructor builds the controls, then replaces their texts with looked-up strings. Callers push
 * initial values through setValues and read results back through the getters. setValues stores the
 * resized-to-original ratio and the last accepted field texts, which syncFields uses on each
 * keystroke to keep the two numbers proportional and to roll back bad input. Radio selection and
 * the RuntimeSettings.bypass flag decide which controls are enabled.
 */
package unnamed;

import app.ui.ButtonRowLayout;
import app.ui.ResourceLookup;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSlider;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.filechooser.FileFilter;

/**
 * Panel with GUI controls to select resize dimensions, shown beside a file chooser.
 */
public class ResizePanel extends JPanel {
    /**
     * Constructor.
     * @param fileChooser Reference to the dialog instance (JFileChooser).
     */
    public ResizePanel(JFileChooser fileChooser) {
        // The reference is stored first because initComponents reads the chooser's preferred size
        // and installs a filter on it.
        this.fileChooser = fileChooser; // Save the reference.
        // Any exception while building is printed and swallowed, so the panel may come up partly
        // assembled; applyLabels still runs afterwards.
        try {
            initComponents();
        } catch(Exception ex) {
            ex.printStackTrace();
        }
        // This runs after initComponents so the looked-up strings replace the texts set during
        // construction.
        applyLabels(); // Set language-dependent strings.
    }
    
    
    /**
     * Creates and lays out all GUI components.
     */
    private void initComponents() throws Exception{
        sliderBorder = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(148,145,140)),ResourceLookup.getString(decodeText("")));
        mainBorder = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(148,145,140)),ResourceLookup.getString(decodeText("")));
        strut = Box.createHorizontalStrut(2);
        
        // Takes half the chooser's preferred width and its full height; the last line of this
        // method then caps the maximum size at this same value.
        setPreferredSize(new Dimension(fileChooser.getPreferredSize().width/2,fileChooser.getPreferredSize().height));
        
        this.primaryFilter = new MediaFileFilter();
        this.secondaryFilter = new MovieFileFilter();
        
        // primaryFilter becomes the chooser's active filter here; secondaryFilter is only stored
        // in its field by this method.
        this.fileChooser.setFileFilter(primaryFilter);
        
        
        secondRadio.setText(decodeText(""));
        
        // Key events from the first field go through a relay object holding this panel; the second
        // field gets its own relay further down.
        firstField.addKeyListener(new KeyReleaseRelay(this));
        firstField.setPreferredSize(new Dimension(50,22));
        firstField.setMinimumSize(new Dimension(50,22));
        
        secondLabel.setText(decodeText(""));
        secondLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        
        // Only the primary radio gets an item listener. Because both radios share radioGroup,
        // selecting the second radio deselects the primary, which also fires an item event on it.
        primaryRadio.addItemListener(new ItemStateListener(this));
        primaryRadio.setText(decodeText(""));
        
        firstLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        
        firstLabel.setText(decodeText(""));
        
        thirdCheckBox.setText(decodeText(""));
        
        enableCheckBox.addChangeListener(new ChangeStateListener(this));
        enableCheckBox.setText(decodeText(""));
        
        secondField.addKeyListener(new KeyReleaseAltRelay(this));
        secondField.setPreferredSize(new Dimension(50,22));
        secondField.setMinimumSize(new Dimension(50,22));
        
        lastCheckBox.setText(decodeText(""));
        
        mainPanel.setLayout(checkPanelLayout);
        mainPanel.setBorder(mainBorder);
        mainPanel.setPreferredSize(new Dimension(240,300));
        
        addMouseListener(new MouseClickRelayR(this));
        this.setLayout(mainLayout);
        sliderPanel.setBorder(sliderBorder);
        sliderPanel.setLayout(sliderPanelLayout);

        slider.setPreferredSize(new Dimension(150,50));
        slider.setPaintTicks(true);
        slider.setPaintLabels(true);
        slider.setMinorTickSpacing(5);
        slider.setMajorTickSpacing(20);
        zPanel.setLayout(zPanelLayout);

        labelA.setHorizontalAlignment(SwingConstants.TRAILING);
        labelA.setText(decodeText(""));

        labelB.setText(decodeText(""));
        comboPanel.setLayout(flowLayoutTwo);
        comboLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        comboLabel.setText(decodeText(""));

        flowPanel.setLayout(flowLayoutOne);
        flowLayoutOne.setAlignment(FlowLayout.RIGHT);
        flowLayoutTwo.setAlignment(FlowLayout.LEFT);
        flowLayoutTwo.setVgap(0);
        // The order of the add calls below fixes the on-screen order of controls inside each
        // container.
        sliderPanel.add(slider, null);
        sliderPanel.add(zPanel, null);
        zPanel.add(labelB, decodeText(""));
        zPanel.add(labelA, decodeText(""));
        mainPanel.add(primaryRadio, null);
        mainPanel.add(secondRadio, null);
        mainPanel.add(flowPanel, null);
        comboPanel.add(comboLabel, null);
        comboPanel.add(combo, null);
        flowPanel.add(firstLabel, null);
        flowPanel.add(firstField, null);
        flowPanel.add(strut, null);
        flowPanel.add(secondLabel, null);
        flowPanel.add(secondField, null);
        mainPanel.add(enableCheckBox, null);
        mainPanel.add(thirdCheckBox, null);
        mainPanel.add(sliderPanel, null);
        mainPanel.add(comboPanel, null);
        mainPanel.add(lastCheckBox, null);
        // Grouping the radios makes them mutually exclusive, so selecting one clears the other.
        this.radioGroup.add(primaryRadio);
        this.radioGroup.add(secondRadio);
        this.add(mainPanel, decodeText(""));
        
        setMaximumSize(getPreferredSize());
    }
    
    
    /**
     * Sets the GUI controls' values.
     */
    public void setValues(boolean type,boolean enable,int original,int resized,boolean noDiff,int slider,int combo,boolean moreThanOne) {
        this.primaryRadio.setSelected(type);
        // When RuntimeSettings.bypass is set, the second radio receives the same value as type
        // instead of its opposite.
        this.secondRadio.setSelected(RuntimeSettings.bypass ? type : !type);
        this.enableCheckBox.setSelected(enable);
        this.firstField.setText(String.valueOf(original));
        this.secondField.setText(String.valueOf(resized));
        // For example, original 640 and resized 320 give a ratio of 0.5, which syncFields and
        // onEnableChanged later use to scale one field from the other.
        ratio = (float)resized/(float)original;
        // These texts become the rollback values that syncFields restores when typed input is
        // rejected.
        savedFirstValue = this.firstField.getText();
        savedSecondValue = this.secondField.getText();
        this.thirdCheckBox.setSelected(noDiff);
        this.slider.setValue(slider);
        this.combo.setSelectedIndex(combo);
        this.lastCheckBox.setSelected(moreThanOne);
        
        // This runs last so that the enabled state matches the radio state just set.
        updateEnabledState();
    }
    
    /**
     * Sets the application string wherever it is necessary (language-dependent).
     */
    private void applyLabels() {
        this.primaryRadio.setText(ResourceLookup.getString(decodeText("")));
        this.secondRadio.setText(ResourceLookup.getString(decodeText("")));
        this.firstLabel.setText(ResourceLookup.getString(decodeText("")));
        this.secondLabel.setText(ResourceLookup.getString(decodeText("")));
        this.enableCheckBox.setText(ResourceLookup.getString(decodeText("")));
        this.thirdCheckBox.setText(ResourceLookup.getString(decodeText("")));
        this.labelA.setText(ResourceLookup.getString(decodeText("")));
        this.labelB.setText(ResourceLookup.getString(decodeText("")));
        this.comboLabel.setText(ResourceLookup.getString(decodeText("")));
        this.lastCheckBox.setText(ResourceLookup.getString(decodeText("")));
    }
    
    /**
     * Disables various controls when in one mode or the other.
     */
    private void updateEnabledState() {
        // Without bypass, primary mode disables the proportional checkbox and both size fields,
        // and the other mode enables all three. With bypass, only the second field is forced on
        // and the others keep their current state.
        if (!RuntimeSettings.bypass) {
            if(this.primaryRadio.isSelected()) {
                enableCheckBox.setEnabled(false);
                firstField.setEnabled(false);
                secondField.setEnabled(false);
            } else {
                enableCheckBox.setEnabled(true);
                firstField.setEnabled(true);
                secondField.setEnabled(true);
            }
        } else {
            secondField.setEnabled(true);
        }
    }
    
    
    /**
     * "Get" methods -> read GUI controls' values.
     */
    public boolean isPrimarySelected() {
        return(this.primaryRadio.isSelected());
    }
    
    public boolean isEnableChecked() {
        return(this.enableCheckBox.isSelected());
    }
    
    public int getFirstValue() {
        // Returns -1 when the text is not an integer, including when it is empty, after printing
        // the stack trace. Callers must treat -1 as no valid value.
        int temp = -1;
        try {
            temp = Integer.parseInt(this.firstField.getText());
        } catch(Exception ex) {
            ex.printStackTrace();
        }
        return(temp);
    }
    
    public int getSecondValue() {
        // Same fallback as getFirstValue: -1 whenever the second field's text does not parse.
        int temp = -1;
        try {
            temp = Integer.parseInt(this.secondField.getText());
        } catch(Exception ex) {
            ex.printStackTrace();
        }
        return(temp);
    }
    
    public boolean isThirdChecked() {
        return(this.thirdCheckBox.isSelected());
    }
    
    public int getSliderValue() {
        return(this.slider.getValue());
    }
    
    public int getComboIndex() {
        return(this.combo.getSelectedIndex());
    }
    
    public boolean isLastChecked() {
        return(this.lastCheckBox.isSelected());
    }
    
    
    /**
     * Makes sure the resized values (see original values) are always
     * proportional.
     */
    private void syncFields(String caller) {
        // The caller string picks which field drives: one key makes the first field the source,
        // the other makes the second the source. Any other string changes nothing but still
        // refreshes the saved values.
        try {
            int value = -1,temp = -1;
            boolean
                    number[] = new boolean[1];
            number[0] = caller.equals(decodeText(""));
            if(number[0]) {
                value = temp = Integer.parseInt(firstField.getText());
                // Values outside 1 to 2048 are rejected by throwing, so the catch below restores
                // both fields to their last accepted text. Non-numeric text fails the same way
                // inside parseInt.
                if(value <= 0) throw(new NumberFormatException(decodeText("")));
                if(value > 2048) throw(new NumberFormatException(decodeText("")));
                // Scaling only happens while the proportional checkbox is ticked. The cast
                // truncates, so with a ratio of 0.5 an entry of 801 gives 400.
                if(enableCheckBox.isSelected()) {
                    value = (int)(value*ratio);
                    secondField.setText(String.valueOf(value));
                }
            } else {
                number[0] = caller.equals(decodeText(""));
                if(number[0]) {
                    value = Integer.parseInt(secondField.getText());
                    if(value <= 0) throw(new NumberFormatException(decodeText("")));
                    if(value > 2048) throw(new NumberFormatException(decodeText("")));
                    if(enableCheckBox.isSelected()) {
                        // The reverse direction divides by the ratio: with a ratio of 0.5, an
                        // entry of 300 in the second field writes 600 into the first.
                        temp = (int)(value/ratio);
                        firstField.setText(String.valueOf(temp));
                    }
                }
            }
            // Once input passes the checks, the current texts become the new rollback point.
            savedFirstValue = firstField.getText();
            savedSecondValue = secondField.getText();
            System.out.println(new StringBuffer(decodeText("")).append(savedFirstValue).append(decodeText("")).append(decodeText("")).append(this.savedSecondValue));
        } catch(NumberFormatException ex) {
            // Restores the last accepted texts, undoing the keystroke that produced the rejected
            // input.
            firstField.setText(savedFirstValue);
            secondField.setText(savedSecondValue);
            System.out.println(new StringBuffer(decodeText("")).append(savedFirstValue).append(decodeText("")).append(decodeText("")).append(this.savedSecondValue));
        }
    }
    
    
    void onPanelMouseClicked(MouseEvent event) {
        System.out.println(getSize()); // Prints this panel's size.
    }
    
    
    /**
     * The two key handlers differ only in the key they pass to syncFields, which selects the
     * source field.
     */
    void onFirstKeyTyped(KeyEvent e) {
        syncFields(decodeText(""));
    }
    
    void onSecondKeyTyped(KeyEvent e) {
        syncFields(decodeText(""));
    }
    
    /**
     * Ticking the box rescales at once: the first field drives when it has text, otherwise the
     * second. Unticking does nothing, parse errors are ignored, and unlike syncFields the saved
     * rollback values are not updated. Change events fire for any button-model change, so this can
     * repeat while the box stays ticked.
     */
    void onEnableChanged(ChangeEvent e) {
        if(enableCheckBox.isSelected()) {
            try {
                if(!firstField.getText().equals(""))
                    secondField.setText(String.valueOf((int)(Integer.parseInt(firstField.getText())*ratio)));
                else if(!secondField.getText().equals("")) {
                    int value = Integer.parseInt(secondField.getText());
                    value = (int)(value/ratio);
                    firstField.setText(String.valueOf(value));
                }
            } catch(NumberFormatException ex) {}
        }
    }
    
    /**
     * Re-evaluates which controls are enabled whenever the primary radio toggles.
     */
    void onPrimaryItemChanged(ItemEvent e) {
        updateEnabledState();
    }
    
    
    // GUI components.
    JFileChooser fileChooser;
    FileFilter primaryFilter;
    FileFilter secondaryFilter;
    /**
     * These hold the last accepted texts of the two fields. They start empty, so a rejection
     * before setValues is called leaves both fields blank.
     */
    String savedFirstValue = "";
    String savedSecondValue = "";
    /**
     * Set to resized divided by original in setValues and 0.0 until then, so scaling from the
     * first field before that call yields 0.
     */
    float ratio;
    
    FlowLayout mainLayout = new FlowLayout();
    FlowLayout zPanelLayout = new FlowLayout();
    ButtonRowLayout sliderPanelLayout = new ButtonRowLayout(ButtonRowLayout.MIDDLE,0,0,true,false);
    ButtonRowLayout checkPanelLayout = new ButtonRowLayout(ButtonRowLayout.TOP,5,0,true,false);
    ButtonGroup radioGroup = new ButtonGroup();
    JPanel mainPanel = new JPanel();
    JCheckBox lastCheckBox = new JCheckBox();
    JTextField secondField = new JTextField();
    JCheckBox enableCheckBox = new JCheckBox();
    JCheckBox thirdCheckBox = new JCheckBox();
    JLabel firstLabel = new JLabel();
    JRadioButton primaryRadio = new JRadioButton();
    JLabel secondLabel = new JLabel();
    JTextField firstField = new JTextField();
    JRadioButton secondRadio = new JRadioButton();
    JPanel sliderPanel = new JPanel();
    JSlider slider = new JSlider();
    TitledBorder sliderBorder;
    TitledBorder mainBorder;
    JPanel zPanel = new JPanel();
    JLabel labelA = new JLabel();
    JLabel labelB = new JLabel();
    JPanel comboPanel = new JPanel();
    JLabel comboLabel = new JLabel();
    /**
     * The two entries are produced by decodeText; getComboIndex exposes which one is selected.
     */
    JComboBox combo = new JComboBox(new Object[]{decodeText(""), decodeText("")});
    JPanel flowPanel = new JPanel();
    FlowLayout flowLayoutOne = new FlowLayout();
    Component strut;
    FlowLayout flowLayoutTwo = new FlowLayout();
    
 /**
  * Returns empty input unchanged. Otherwise each character is XORed with one of five key values,
  * chosen by index modulo 5, and a new string is built; because XOR is its own inverse, applying
  * this twice returns the input.
  */
 private static String decodeText(String data) {
    if (data.isEmpty()) return data;
    char[]  text = data.toCharArray();
    int len = text.length;
    final int ENCMOD = 5;
    final int[] encvalues = new int[]{
        94,
        87,
        63,
        105,
        98};

   if (len != 0) {
      int i = 0;
      do {
         text[i] = (char) (text[i] ^ encvalues[i % ENCMOD]);
      } while (++i < len);
      return(new String(text));
   }
   int i = len;

   do {
      text[i] = (char) (text[i] ^ encvalues[i % ENCMOD]);
   } while (++i < len);
   return(new String(text));
}
 }
