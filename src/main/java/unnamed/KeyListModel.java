package unnamed;

import java.awt.event.KeyEvent;
import java.util.ResourceBundle;

import javax.swing.AbstractListModel;
import javax.swing.ListModel;

/**
 * List model pairing the label of each key entry
 *  with the name of its key code.
 */
class KeyListModel extends AbstractListModel implements ListModel {
        /** Localized string mappings. */
        static ResourceBundle bundle = ResourceBundle.getBundle(decode(""));

        /** Associated naming data. */
       ProjectFiles nameFormatter;

       /** Holds the keys and key codes of the entries.
        */
        LayoutState keyStore;

        /**
        * Constructor.  Creates a KeyListModel over the given key store.
        */
        KeyListModel(ProjectFiles nameFormatter, LayoutState keyStore)
       {
          this.nameFormatter = nameFormatter;
          this.keyStore = keyStore;
       }

       /**
        * Retrieves number of entries.
        */
       public int getSize() { return keyStore.getValueCount(); }

       /**
        * Retrieves a single entry.
        */
       public Object getElementAt(int index)
       {
          String label = ProjectFiles.lookupLabel((String) keyStore.getKeys().elementAt(index));
          String keyLabel = getKeyLabel(index);

          return label + "" + keyLabel + "";
       }

       public int getKeyCode(int index) {
          return ((Integer) keyStore.getValues().elementAt(index)).intValue();
       }

       public String getKeyLabel(int index) {
          int keyCode = getKeyCode(index);

          boolean bypass = RuntimeSettings.bypass;

          if (bypass == false) {
            if (keyCode == 0) return bundle.getString(decode(""));
          }

          return KeyEvent.getKeyText(keyCode);
       }

       public void setKeyCode(Integer keyCode, int index) {
          keyStore.getValues().setElementAt(keyCode, index);
          fireContentsChanged(this, index, index);
       }

       /** Decodes an obfuscated string literal. */
       private static String decode(String s) {
          if (s.isEmpty()) return s;
          char[] chars = s.toCharArray();
          int i = 0;
          do {
             int key;
             switch (i % 5) {
             case 0: key = 11; break;
             case 1: key = 56; break;
             case 2: key = 29; break;
             case 3: key = 21; break;
             default: key = 61; break;
             }
             chars[i] = (char) (chars[i] ^ key);
             i++;
          } while (i < chars.length);
          return new String(chars);
       }

}
