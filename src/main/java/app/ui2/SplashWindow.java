/*
 * Undecorated window that shows an image centred on the screen, with a small text label near its
 * top right corner. A mouse press on the image, or any window-closing event, runs closeWindow.
 * closeWindow calls BusyDialogs.decrementBusy, hides the window, drops the icon and disposes the
 * window.
 */
package app.ui2;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.Window;
import java.io.File;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

public class SplashWindow extends Window {
    ImageIcon icon;
    JLabel label = new JLabel("");
    ImageCanvas canvas = new ImageCanvas();
    /**
     * Konstruktor
     */
    public SplashWindow() {
        this(null);
    }
    public SplashWindow(Frame f) {
        // Builds the image path from two parts joined by File.separator.
        this(f, decodeLabel("") + File.separator + decodeLabel(""), "");
    }
    /**
     * Konstruktor
     */
    public SplashWindow(Frame f, String imageName, String text) {
        super(f);
        icon = new ImageIcon(imageName);
        label.setFont(new Font(decodeLabel(""), Font.PLAIN, 10));
        label.setText(text);
        try {
            // Any exception while building the layout is printed and ignored, so the window is
            // still created.
            buildUi();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs after buildUi, because the label's x position depends on the window width that
        // buildUi sets from the icon.
        positionLabel();
    }
    /**
     * Funktion - Baut das UI
     */
    void buildUi() {
        setLayout(new BorderLayout());
        // The window takes the icon's exact size and is then centred. Example: a 400×300 image on
        // a 1920×1080 screen is placed at (760, 390).
        setSize(icon.getIconWidth(), icon.getIconHeight());
        // With no layout manager, the label keeps exactly the bounds that positionLabel gives it.
        canvas.setLayout(null);
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        setLocation((screenSize.width - getSize().width) / 2, (screenSize.height - getSize().height) / 2);
        addWindowListener(new WindowCloseAdapter(this));
        canvas.setImage(icon.getImage());
        canvas.addMouseListener(new MouseCloseAdapter(this));
        canvas.add(label, null);
        add(canvas, decodeLabel(""));
    }
    /**
     * Funktion - Platziere das Etikett
     */
    private void positionLabel() {
        // Places the label 18 pixels from the right edge and 12 from the top. Example: a window
        // width of 400 and a label width of 100 give x = 282.
        label.setBounds(this.getBounds().width - label.getPreferredSize().width - 18, 12, label.getPreferredSize().width, label.getPreferredSize().height);
    }
    /**
     * Funktion - Schließe Fenster
     */
    private void closeWindow() {
        BusyDialogs.decrementBusy();
        setVisible(false);
        icon = null;
        dispose();
    }
    /**
     * Funktion - Schließe Fenster
     */
     static void closeWindow(SplashWindow window) {
        window.closeWindow();
    }

    // Decodes a coded String
    private static String decodeLabel(String coded) {
        if (coded.isEmpty()) return coded;
        char[] charArray = coded.toCharArray();
        int i = 0;
        while (true) {
            int enc = charArray[i];
            switch (i % 5) {
                case 0:
                    enc ^= 71;
                    break;
                case 1:
                    enc ^= 60;
                    break;
                case 2:
                    enc ^= 72;
                    break;
                case 3:
                    enc ^= 46;
                    break;
                default:
                    enc ^= 92;
            }
            charArray[i] = (char) enc;
            i++;
            if (i >= charArray.length)
                return new String(charArray);
        }
    }
}
