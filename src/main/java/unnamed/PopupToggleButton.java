package unnamed;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ResourceBundle;

import javax.swing.JPopupMenu;
import javax.swing.JToggleButton;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

public class PopupToggleButton extends JToggleButton implements PopupMenuListener, MouseListener {

    static ResourceBundle bundle = ResourceBundle.getBundle(decryptString(""));
    boolean wasSelected = false;

    JPopupMenu popupMenu = null;

    public PopupToggleButton() {
        addMouseListener(this);
    }

    void setPopupMenu(JPopupMenu newPopupMenu) {
        boolean byPass = RuntimeSettings.bypass;
        JPopupMenu menu = newPopupMenu;
        if (!byPass) {
            if (newPopupMenu == popupMenu) {
                return;
            }
            popupMenu = newPopupMenu;
            menu = popupMenu;
        }
        menu.addPopupMenuListener(this);
    }

    JPopupMenu getPopupMenu() {
        return popupMenu;
    }

    boolean isWasSelected() {
        return wasSelected;
    }

    public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
        System.out.println(decryptString(""));
        if (RuntimeSettings.bypass || !wasSelected) {
            setSelected(false);
        }
    }

    public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
    }

    public void popupMenuCanceled(PopupMenuEvent e) {
    }

    public void mousePressed(MouseEvent e) {
        System.out.println(decryptString(""));
        wasSelected = isSelected();
    }


    public void mouseClicked(MouseEvent e) {
    }

    public void mouseReleased(MouseEvent e) {
    }

    public void mouseEntered(MouseEvent e) {
    }

    public void mouseExited(MouseEvent e) {
    }

    public boolean wasSelectedOnPress() {
        return wasSelected;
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
                case 0: c2 = '2'; break;
                case 1: c2 = 'F'; break;
                case 2: c2 = '\u0002'; break;
                case 3: c2 = 'E'; break;
                default: c2 = 'Y';
            }
            chars[i] = (char) (c ^ c2);
            ++i;
        } while (i < length);
        return new String(chars);
    }
}
