package unnamed;

import java.awt.event.KeyEvent;
import java.util.ResourceBundle;

import javax.swing.JTextField;

class KeyCaptureField extends JTextField {

    static ResourceBundle bundle = ResourceBundle.getBundle(decryptString(""));
    int keyCode;

    String keyText = "";

    KeyCaptureField() {
        addKeyListener(new UpperCaseKeyListener(this));
    }

    void setKeyCode(int keyCode) {
        boolean byPass = RuntimeSettings.bypass;

        this.keyCode = keyCode;
        if (!byPass) {
            if (this.keyCode == 0) {
                setText(bundle.getString(decryptString("")));
                return;
            }
            setText("");
        }
        keyText = KeyEvent.getKeyText(this.keyCode);
    }

    int getKeyCode() {
        return keyCode;
    }

    // XORs each char with a repeating five-char key; an empty input is returned as it is
    private static String decryptString(String encryptedStr) {
        if (encryptedStr.isEmpty()) return encryptedStr;
        char[] chars = encryptedStr.toCharArray();
        int length = chars.length;
        int i = 0;
        do {
            char c = chars[i];
            char c2;
            switch (i % 5) {
                case 0: c2 = '\u0001'; break;
                case 1: c2 = '7'; break;
                case 2: c2 = 'r'; break;
                case 3: c2 = 'P'; break;
                default: c2 = '8';
            }
            chars[i] = (char) (c ^ c2);
            ++i;
        } while (i < length);
        return new String(chars);
    }
}
