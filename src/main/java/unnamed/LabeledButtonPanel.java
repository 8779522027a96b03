package unnamed;

import java.awt.Color;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.Border;

public class LabeledButtonPanel extends JPanel {
   static ResourceBundle bundle = ResourceBundle.getBundle(unscramble(""));
   static final String buttonText = bundle.getString(unscramble(""));

   static Border etchedBorder = BorderFactory.createEtchedBorder();
   JLabel label = new JLabel();
   JButton button = new JButton();
   GridLayout gridLayout = new GridLayout();

   public LabeledButtonPanel( String line) {
      this();
      setLabelText(line);
   }

   public LabeledButtonPanel() {
      try {
         initComponents();
      }
      catch (Exception ex) {
         ex.printStackTrace();
      }
   }

   private void initComponents() throws Exception {
      button.setText(buttonText);
      button.addActionListener(new ForwardingActionListener(this));
      label.setHorizontalAlignment(SwingConstants.CENTER);
      label.setLabelFor(button);
      label.setText(unscramble(""));

      setLayout(gridLayout);
      setBackground(Color.white);
      add(label, null);
      add(button, null);

   }

   void setLabelText(String text) {
      label.setText(text);
   }

   void updateAppearance(boolean enabled, boolean shouldShowDetail) {
      if (shouldShowDetail) {
         setBorder(etchedBorder);
         if (RuntimeSettings.bypass) {
            setBorder(null);
         }
      }
      else {
         setBorder(null);
      }
      button.setVisible(enabled);
   }

   void onButtonClicked(ActionEvent e) {

   }

   // Decodes a string hidden with a repeating five-value XOR key
   private static String unscramble( String token) {
      if (token.isEmpty()) return token;
      char[] chars = token.toCharArray();

      int i = 0;
      do {
         switch (i % 5) {
            case 0:
               chars[i] = (char) (chars[i] ^ 55);
               break;
            case 1:
               chars[i] = (char) (chars[i] ^ 94);
               break;
            case 2:
               chars[i] = (char) (chars[i] ^ 21);
               break;
            case 3:
               chars[i] = (char) (chars[i] ^ 80);
               break;
            default:
               chars[i] = (char) (chars[i] ^ 101);
         }
         i++;
      } while (i < chars.length);
      return new String(chars);
   }

}
