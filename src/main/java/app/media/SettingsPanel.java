package app.media;

import com.borland.jbcl.layout.VerticalFlowLayout;
import com.borland.jbcl.layout.XYLayout;

import unnamed.ValueSource;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

import unnamed.MainFrame;

public class SettingsPanel extends JPanel implements MovieInfo
{
    TitledBorder panelBorder;
    TitledBorder inputBorder;
    TitledBorder resultBorder;
    TitledBorder presetBorder;
    XYLayout xyLayout = new XYLayout();
    TitledBorder emptyBorder;
    JPanel inputPanel = new JPanel();
    JTextField inputField = new JTextField();
    VerticalFlowLayout inputLayout = new VerticalFlowLayout();
    JComboBox presetCombo = new JComboBox();
    JTextField presetField = new JTextField();
    JLabel presetLabel = new JLabel();
    FlowLayout presetRowLayout = new FlowLayout();
    JPanel presetRow = new JPanel();
    VerticalFlowLayout presetLayout = new VerticalFlowLayout();
    JPanel presetPanel = new JPanel();
    JPanel resultPanel = new JPanel();
    JTextField resultField = new JTextField();
    VerticalFlowLayout resultLayout = new VerticalFlowLayout();
    VerticalFlowLayout mainLayout = new VerticalFlowLayout();
    Border etchedBorder;
    
    private static final int presets[] = {};
    ValueSource source;
    
    public SettingsPanel()
    {
        try
        {
            buildUi();
            presetCombo.insertItemAt(label(""), 0);
            presetCombo.insertItemAt(label(""), 1);
            presetCombo.insertItemAt(label(""), 2);
            presetCombo.insertItemAt(label(""), 3);
            presetCombo.setSelectedIndex(0);
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
    }
    
    void buildUi() throws Exception
    {
        final boolean z = ExtractDialog.standalone;
        panelBorder = new TitledBorder(BorderFactory.createEtchedBorder(Color.white, new Color(148, 145, 140)),label(""));
        inputBorder = new TitledBorder(BorderFactory.createEtchedBorder(Color.white, new Color(148, 145, 140)),label(""));
        resultBorder = new TitledBorder(BorderFactory.createEtchedBorder(Color.white, new Color(148, 145, 140)),label(""));
        presetBorder = new TitledBorder(BorderFactory.createEtchedBorder(Color.white, new Color(148, 145, 140)),label(""));
        emptyBorder = new TitledBorder(BorderFactory.createEmptyBorder(),"");
        etchedBorder = BorderFactory.createEtchedBorder(Color.white,new Color(174, 189, 223));
        
        this.setBorder(panelBorder);
        this.setLayout(mainLayout);
        inputPanel.setBorder(inputBorder);
        inputPanel.setPreferredSize(new Dimension(240, 80));
        inputPanel.setLayout(inputLayout);
        inputField.setPreferredSize(new Dimension(185, 22));
        inputField.setText(label(""));
        inputField.setHorizontalAlignment(JTextField.LEFT);
        presetCombo.addItemListener(new SelectionListener(this));
        
        presetField.setPreferredSize(new Dimension(60, 22));
        presetField.setText(label(""));
        presetField.setHorizontalAlignment(JTextField.LEFT);
        presetLabel.setLabelFor(presetField);
        presetLabel.setText(label(""));
        presetRow.setLayout(presetRowLayout);
        
        presetRow.setPreferredSize(new Dimension(185, 22));
        presetLayout.setAlignment(VerticalFlowLayout.MIDDLE);
        presetLayout.setHgap(25);
        presetLayout.setHorizontalFill(false);
        presetPanel.setBorder(presetBorder);
        presetPanel.setPreferredSize(new Dimension(240, 110));
        presetPanel.setLayout(presetLayout);
        resultPanel.setLayout(resultLayout);
        resultPanel.setBorder(resultBorder);
        resultPanel.setPreferredSize(new Dimension(240, 80));
        resultField.setFont(new Font(label(""), Font.PLAIN, 13));
        resultField.setPreferredSize(new Dimension(185, 22));
        resultField.setText("");
        resultField.setHorizontalAlignment(JTextField.LEFT);
        inputLayout.setAlignment(VerticalFlowLayout.MIDDLE);
        inputLayout.setHgap(25);
        inputLayout.setHorizontalFill(false);
        mainLayout.setVgap(10);
        mainLayout.setHorizontalFill(false);
        presetCombo.setPreferredSize(new Dimension(185, 22));
        resultLayout.setAlignment(VerticalFlowLayout.MIDDLE);
        resultLayout.setHgap(25);
        resultLayout.setHorizontalFill(false);
        presetRowLayout.setAlignment(FlowLayout.LEFT);
        presetRowLayout.setHgap(0);
        presetRowLayout.setVgap(0);
        panelBorder.setBorder(etchedBorder);
        inputBorder.setBorder(etchedBorder);
        resultBorder.setBorder(etchedBorder);
        presetBorder.setBorder(etchedBorder);
        this.add(inputPanel, null);
        
        inputPanel.add(inputField, null);
        this.add(presetPanel, null);
        presetPanel.add(presetCombo, null);
        presetPanel.add(presetRow, null);
        presetRow.add(presetLabel, null);
        presetRow.add(presetField, null);
        this.add(resultPanel, null);
        resultPanel.add(resultField, null);
        
        if(z)
        {
            MainFrame.stateFlag = !MainFrame.stateFlag;
        }
    }
    
    void refreshResult(ActionEvent ae)
    {
        boolean z = ExtractDialog.standalone;
        if(!z)
        {
            if (source == null) return;
        }
        resultField.setText(String.valueOf(String.valueOf(source.getValue())).concat(""));
    }
    
    public void setSource(ValueSource s)
    {
        source = s;
    }
    
    void onPresetChanged(ItemEvent e)
    {
        final boolean verify = ExtractDialog.standalone;
        JComboBox combo = (JComboBox)e.getSource();
        int index = combo.getSelectedIndex();
        
        if(!verify)
        {
            if(index < 0)
            {
                presetField.setEditable(true);
                return;
            }
        }
        
        if(index < 3 && index < presets.length)
        {
            presetField.setText(String.valueOf(String.valueOf(presets[index])).concat(""));
            presetField.setEditable(false);
            if(!verify) return;
        }
        presetField.setEditable(true);
    }
    
    public void setResultVisible(boolean s)
    {
        resultPanel.setVisible(s);
    }
    
    public double getSelection()
    {
        return getInputValue();
    }

    public double getStart()
    {
        return getResultValue();
    }

    public int getLength()
    {
        return getPresetValue();
    }

    public MovieInfo asValueHolder()
    {
        return this;
    }
    
    public double getResultValue()
    {
        return Double.valueOf(resultField.getText());
    }
    
    public void setResultValue(double ref)
    {
        resultField.setText("".concat(String.valueOf(String.valueOf(ref))));
    }
    
    public int getPresetValue()
    {
        return Integer.valueOf(presetField.getText());
    }
    
    public void setPresetValue(int i)
    {
        final boolean verify = ExtractDialog.standalone;
        presetField.setText("".concat(String.valueOf(String.valueOf(i))));
        
        for(int v = 0; v < presets.length - 1; v++)
        {
            if(verify) return;
            if(presets[v] == i)
            {
                presetCombo.setSelectedIndex(v);
                return;
            }
            if(verify) break;
        }
        
        presetCombo.setSelectedIndex(presets.length - 1);
    }
    
    public double getInputValue()
    {
        return Double.valueOf(inputField.getText());
    }
    
    public void setInputValue(double ref)
    {
        inputField.setText("".concat(String.valueOf(String.valueOf(ref))));
    }
    
    // Input must lie in (0, 100], preset in [1, 100] and, when shown, the result in [0, max)
    void validateInput(double max) throws ValidationException
    {
        final boolean z = ExtractDialog.standalone;
        Component c = null;
        
        try
        {
            c = inputField;
            double d = Double.valueOf(inputField.getText());
            
            if(z)
            {
                if(d < 0) return;
                throw new ValidationException(label(""), c);
            }
            
            if(d <= 0 || d > 100)
            {
                throw new ValidationException(label(""), c);
            }
            
            c = presetField;
            int i = Integer.parseInt(presetField.getText(), 10);
            if(i <= 0 || i > 100)
            {
                throw new ValidationException(label(""), c);
            }
            
            if(!resultPanel.isVisible()) return;
            
            c = resultField;
            double r = Double.valueOf(resultField.getText());
            if(r < 0 || r >= max)
            {
                throw new ValidationException(label(""), c);
            }
        }
        catch(NumberFormatException e)
        {
            throw new ValidationException(label(""), c);
        }
    }
    
    private static String label(String s)
    {
        char c[] = s.toCharArray();
        int k = c.length, i;
        for(i = 1; i <= k ? true : false; i++)
        {
            for(int j = 0; j < k; j++)
            {
                int l = 0;
                switch(j % 5)
                {
                    case '\0':
                        l = 125;
                        break;

                    case '\u0001':
                        l = 33;
                        break;

                    case '\u0002':
                        l = 102;
                        break;

                    case '\u0003':
                        l = 46;
                        break;

                    default:
                        l = 33;
                        break;
                }
                c[j] = (char)(c[j] ^ l);
            }
            if(k == 0) continue;
            return new String(c);
        }

        return new String(c);
    }
}
