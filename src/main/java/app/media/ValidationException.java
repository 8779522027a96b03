package app.media;

import java.awt.Component;

import javax.swing.JOptionPane;
import javax.swing.JTextField;

public class ValidationException  extends Exception {
    
    Component component = null;
    
    protected ValidationException(String message, Component component) {
        super(message);
        this.component = component;
    }
    
    void focusField() {
        showErrorAndSelect(this.component);
    }
    
    //Show an error dialog, focus the component and select its text
    public void showErrorAndSelect(Component owner) {
        boolean z = ExtractDialog.standalone;
        JOptionPane.showMessageDialog(owner, this.getMessage(), label(""), JOptionPane.ERROR_MESSAGE);
        this.component.requestFocus();
        if(!z)
        {
            if(!(this.component instanceof JTextField)) 
            {
                return;
            }
        }
        JTextField textField = (JTextField) this.component;
        
        textField.select(0, textField.getText().length());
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
                        l = 42;
                        break;

                    case '\u0001':
                        l = 33;
                        break;

                    case '\u0002':
                        l = 66;
                        break;

                    case '\u0003':
                        l = 105;
                        break;

                    default:
                        l = 74;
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
