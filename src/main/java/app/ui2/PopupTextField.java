/*
 * Text field with a right-click menu for cut, copy, paste, delete and select all, working through
 * the system clipboard. Every constructor path runs initialize once, which wires the mouse and key
 * listeners, fills the menu and sets item labels for the stored locale. On a popup-trigger event,
 * showPopup enables each item from the current selection, text and clipboard, then opens the menu
 * above the pointer; any key press hides it. canPaste caches the clipboard string that
 * pasteClipboard later inserts, so pasting depends on an earlier canPaste call.
 */
package app.ui2;

import java.awt.Component;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.Locale;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;
import javax.swing.text.Document;

public class PopupTextField extends JTextField implements ClipboardOwner {
    private Clipboard clipboard;
    /**
     * Holds the clipboard string from the last successful canPaste call. It keeps its old value
     * when a read fails.
     */
    private String clipboardText = "";
    /**
     * Only PopupTextField(Locale), called directly or through the no-argument constructor, sets
     * this. The other constructors leave it null.
     */
    private Locale locale = null;
    private JPopupMenu popupMenu = new JPopupMenu();
    /**
     * The second argument is each item's mnemonic key. initialize adds the items to popupMenu, and
     * applyLocale overwrites their text.
     */
    private JMenuItem cutItem = new JMenuItem(decodeLabel(""), KeyEvent.VK_T);
    private JMenuItem copyItem = new JMenuItem(decodeLabel(""), KeyEvent.VK_C);
    private JMenuItem pasteItem = new JMenuItem(decodeLabel(""), KeyEvent.VK_P);
    private JMenuItem deleteItem = new JMenuItem(decodeLabel(""), KeyEvent.VK_D);
    private JMenuItem selectAllItem = new JMenuItem(decodeLabel(""), KeyEvent.VK_A);
    /**
     * Konstruktor
     */
    public PopupTextField() {
        this(Locale.ENGLISH);
    }

    /**
      * Konstruktor
      */
    public PopupTextField(Locale locale) {
        // Must be set before initialize runs, because initialize ends in updateLocale, which reads
        // this field.
        this.locale = locale;
        initialize();
    }

    /**
    * Konstruktor
    */
    public PopupTextField(Document doc, String text, int columns) {
        super(doc, text, columns);
        initialize();
    }
    /**
     * Konstruktor
     */
    public PopupTextField(int columns) {
        super(columns);
        initialize();
    }
    /**
     * Konstruktor
     */
    public PopupTextField(String text, int columns) {
        super(text, columns);
        initialize();
    }
    /**
     * Konstruktor
     */
    public PopupTextField(String text) {
        super(text);
        initialize();
    }
    /**
     * Funktion - Initialisiert die Komponente
     */
    private void initialize() {
        // Field initializers have already created popupMenu and its items before any constructor
        // body runs, so they can be wired here.
        addMouseListener(new PopupMouseAdapter(this));
        addKeyListener(new PopupHideKeyListener(this));
        setName(decodeLabel(""));
        clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
        cutItem.addActionListener(new OkActionListener(this));
        copyItem.addActionListener(new CancelActionListener(this));
        pasteItem.addActionListener(new ApplyActionListener(this));
        deleteItem.addActionListener(new ResetActionListener(this));
        selectAllItem.addActionListener(new HelpActionListener(this));
        popupMenu.add(cutItem);
        popupMenu.add(copyItem);
        popupMenu.add(pasteItem);
        popupMenu.add(deleteItem);
        popupMenu.addSeparator();
        popupMenu.add(selectAllItem);
        updateLocale();
    }
    /**
     * Funktion - Setze zugewiesene Locale
     */
    public void updateLocale() {
        applyLocale(locale);
    }
    /**
     * Funktion - Setze Locale
     */
    public void applyLocale(Locale locale) {
        // Only Locale.SIMPLIFIED_CHINESE, compared with equals, selects the first label set. A
        // null locale and every other locale, including plain Chinese, get the second set.
        if (Locale.SIMPLIFIED_CHINESE.equals(locale)) {
            cutItem.setText(decodeLabel(""));
            copyItem.setText(decodeLabel(""));
            pasteItem.setText(decodeLabel(""));
            deleteItem.setText(decodeLabel(""));
            selectAllItem.setText(decodeLabel(""));
        } else {
            cutItem.setText(decodeLabel(""));
            copyItem.setText(decodeLabel(""));
            pasteItem.setText(decodeLabel(""));
            deleteItem.setText(decodeLabel(""));
            selectAllItem.setText(decodeLabel(""));
        }
    }
    /**
     * Funktion - Suche übergeordnetes Fenster
     */
    private Window findWindow(Component c) {
        Window w = null;
        while (c != null) {
            if (c instanceof Window)
                break;
            c = c.getParent();
            if (c instanceof Window)
                w = (Window) c;
        }
        return w;
    }
    /**
     * Funktion - Einfügefähig?
     */
    public boolean canPaste() {
        Transferable content = clipboard.getContents(this);
        if (content == null)
            return false;
        else {
            boolean result = content.isDataFlavorSupported(DataFlavor.stringFlavor);
            if (result)
                try {
                    // Side effect: the string read here is what pasteClipboard will insert, so the
                    // cache reflects the clipboard only as of the last call.
                    clipboardText = (String) content.getTransferData(DataFlavor.stringFlavor);
                } catch (Exception e) {
                    // A failed read, such as UnsupportedFlavorException or IOException, is logged
                    // and reported as not pasteable. The cache keeps its old text in that case.
                    e.printStackTrace();
                    result = false;
                }
            return result;
        }
    }
    /**
     * Funktion - Kopierfähig?
     */
    public boolean canCopy() {
        // getSelectedText returns null when nothing is selected, so this is true only while some
        // text is selected.
        return (getSelectedText() != null);
    }
    /**
     * Funktion - Ausschneidefähig?
     */
    public boolean canCut() {
        return (getSelectedText() != null);
    }
    /**
     * Funktion - Hat Inhalt?
     */
    public boolean hasText() {
        return !this.getText().equals("");
    }
    /**
     * Funktion - Popupmenü anzeigen
     */
    public void showPopup(MouseEvent evt) {
        // Acts only on the platform's popup trigger, which is why PopupMouseAdapter forwards
        // press, click and release alike.
        if (evt.isPopupTrigger()) {
            // Focus moves to the field so that its key listener, which hides the menu, receives
            // the next key press.
            requestFocus();
            cutItem.setEnabled(canCut());
            copyItem.setEnabled(canCopy());
            pasteItem.setEnabled(canPaste());
            deleteItem.setEnabled(canCut());
            selectAllItem.setEnabled(hasText());
            // The menu opens only when the pointer lies strictly inside the field. A point at x or
            // y of 0, or at or beyond the width or height, is ignored.
            if (evt.getX() > 0 && evt.getX() < getSize().width && evt.getY() > 0 && evt.getY() < getSize().height) {
                popupMenu.setInvoker(this);
                // Uses the screen position of the click, moved up by the menu's preferred height,
                // so the menu opens above the pointer. Example: a field at screen (100, 200), a
                // click at (10, 5) and a menu height of 80 give (110, 125).
                popupMenu.setLocation(this.getLocationOnScreen().x + evt.getX(), this.getLocationOnScreen().y + evt.getY() - popupMenu.getPreferredSize().height);
                popupMenu.setVisible(true);
            }
        }
    }
    /**
     * Funktion - Kopieren
     */
    public void copySelection() {
        StringSelection selection = new StringSelection(getSelectedText());
        // Registering this field as owner means lostOwnership runs when another source replaces
        // the clipboard contents.
        clipboard.setContents(selection, this);
    }
    /**
     * Funktion - Einfügen
     */
    public void pasteClipboard() {
        // Inserts the cached text without rereading the clipboard. Before any successful canPaste
        // the cache is empty, so this call only removes the selection.
        replaceSelection(clipboardText);
    }
    /**
     * Funktion - Löschen
     */
    public void deleteSelection() {
        replaceSelection("");
    }
    /**
     * Funktion - Ausschneiden
     */
    public void cutSelection() {
        // Copy must come first, since deleteSelection removes the text that copySelection reads.
        copySelection();
        deleteSelection();
    }
    /**
     * Funktion - Alles markieren
     */
    public void selectAllText() {
        selectAll();
    }
    /**
     * Funktion - Besitz der Zwischenablage verloren
     */
    public void lostOwnership(Clipboard clipboard, Transferable contents) {
    }

    /**
     * Package-level accessor that lets PopupHideKeyListener reach the private menu.
     */
    static JPopupMenu getPopupMenu(PopupTextField field) {
        return field.popupMenu;
    }

    // Decodes a coded String
    private static String decodeLabel(String coded) {
        if (coded.isEmpty()) return coded;
        char[] charArray = coded.toCharArray();
        int i = 0;
        while (true) {
            int enc = charArray[i];
            // Each character is XORed with one of five keys, chosen by its index modulo 5. An
            // empty input is returned unchanged.
            switch (i % 5) {
                case 0:
                    enc ^= 18;
                    break;
                case 1:
                    enc ^= 36;
                    break;
                case 2:
                    enc ^= 40;
                    break;
                case 3:
                    enc ^= 6;
                    break;
                default:
                    enc ^= 9;
            }
            charArray[i] = (char) enc;
            i++;
            if (i >= charArray.length)
                return new String(charArray);
        }
    }
}
