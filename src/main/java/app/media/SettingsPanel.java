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
    XYLayout xyLayout1 = new XYLayout();
    TitledBorder emptyBorder;
    JPanel inputPanel = new JPanel();
    JTextField inputField = new JTextField();
    VerticalFlowLayout verticalFlowLayout1 = new VerticalFlowLayout();
    JComboBox presetCombo = new JComboBox();
    JTextField presetField = new JTextField();
    JLabel jLabel1 = new JLabel();
    FlowLayout flowLayout1 = new FlowLayout();
    JPanel presetRow = new JPanel();
    VerticalFlowLayout verticalFlowLayout2 = new VerticalFlowLayout();
    JPanel presetPanel = new JPanel();
    JPanel resultPanel = new JPanel();
    JTextField resultField = new JTextField();
    VerticalFlowLayout verticalFlowLayout3 = new VerticalFlowLayout();
    VerticalFlowLayout verticalFlowLayout4 = new VerticalFlowLayout();
    Border border1;
    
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
        border1 = BorderFactory.createEtchedBorder(Color.white,new Color(174, 189, 223));
        
        this.setBorder(panelBorder);
        this.setLayout(verticalFlowLayout4);
        inputPanel.setBorder(inputBorder);
        inputPanel.setPreferredSize(new Dimension(240, 80));
        inputPanel.setLayout(verticalFlowLayout1);
        inputField.setPreferredSize(new Dimension(185, 22));
        inputField.setText(label(""));
        inputField.setHorizontalAlignment(JTextField.LEFT);
        presetCombo.addItemListener(new SelectionListener(this));
        
        presetField.setPreferredSize(new Dimension(60, 22));
        presetField.setText(label(""));
        presetField.setHorizontalAlignment(JTextField.LEFT);
        jLabel1.setLabelFor(presetField);
        jLabel1.setText(label(""));
        presetRow.setLayout(flowLayout1);
        
        presetRow.setPreferredSize(new Dimension(185, 22));
        verticalFlowLayout2.setAlignment(1);
        verticalFlowLayout2.setHgap(25);
        verticalFlowLayout2.setHorizontalFill(false);
        presetPanel.setBorder(presetBorder);
        presetPanel.setPreferredSize(new Dimension(240, 110));
        presetPanel.setLayout(verticalFlowLayout2);
        resultPanel.setLayout(verticalFlowLayout3);
        resultPanel.setBorder(resultBorder);
        resultPanel.setPreferredSize(new Dimension(240, 80));
        resultField.setFont(new Font(label(""), Font.PLAIN, 13));
        resultField.setPreferredSize(new Dimension(185, 22));
        resultField.setText("");
        resultField.setHorizontalAlignment(JTextField.LEFT);
        verticalFlowLayout1.setAlignment(1);
        verticalFlowLayout1.setHgap(25);
        verticalFlowLayout1.setHorizontalFill(false);
        verticalFlowLayout4.setVgap(10);
        verticalFlowLayout4.setHorizontalFill(false);
        presetCombo.setPreferredSize(new Dimension(185, 22));
        verticalFlowLayout3.setAlignment(1);
        verticalFlowLayout3.setHgap(25);
        verticalFlowLayout3.setHorizontalFill(false);
        flowLayout1.setAlignment(FlowLayout.LEFT);
        flowLayout1.setHgap(0);
        flowLayout1.setVgap(0);
        panelBorder.setBorder(border1);
        inputBorder.setBorder(border1);
        resultBorder.setBorder(border1);
        presetBorder.setBorder(border1);
        this.add(inputPanel, null);
        
        inputPanel.add(inputField, null);
        this.add(presetPanel, null);
        presetPanel.add(presetCombo, null);
        presetPanel.add(presetRow, null);
        presetRow.add(jLabel1, null);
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
        double d = Double.valueOf(resultField.getText());
        return d;
    }
    
    public void setResultValue(double ref)
    {
        resultField.setText("".concat(String.valueOf(String.valueOf(ref))));
    }
    
    public int getPresetValue()
    {
        int mem = Integer.valueOf(presetField.getText());
        return mem;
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
        double d = Double.valueOf(inputField.getText());
        return d;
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
