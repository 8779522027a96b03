/*
 * Builds a DialogConfig with a file path, a localized title and label, auto-save on and an 'O'
 * shortcut, then opens a ConfigDialog over the given frame, centered on the screen. Every string
 * literal passes through the private decrypt routine before use. The localized texts come from
 * ResourceLookup, looked up by the decoded keys.
 */
package unnamed;

import app.ui.ResourceLookup;
import com.jt.dialog.ConfigDialog;
import com.jt.dialog.config.DialogConfig;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;
import java.io.File;

public class AppLauncher {

    public static final String settingsPath = decrypt("");
    public static final String titleKey = decrypt("");
    public static final String iconKey = decrypt("");
    public static final String labelKey = decrypt("");

    public static void showMainDialog(Frame owner) {
        DialogConfig config = new DialogConfig();
        // The path joins two decoded strings with the platform File.separator between them.
        config.setFilePath(String.valueOf(String.valueOf(new StringBuffer(decrypt("")).append(File.separator).append(decrypt("")))));
        config.setTitle(ResourceLookup.getString(decrypt("")));
        config.setAutoSave(true);
        config.setLabel(ResourceLookup.getString(decrypt("")));
        config.setShortcut('O');

        ConfigDialog configDialog = new ConfigDialog(owner,
                ResourceLookup.getString(decrypt("")), config);

        // Centering uses the dialog's bounds as they stand before it is shown: for example, a
        // 1920-pixel-wide screen and a 600-pixel-wide dialog give x = (1920 - 600) / 2 = 660.
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();

        configDialog.setLocation((screenSize.width - configDialog.getBounds().width) / 2,
                (screenSize.height - configDialog.getBounds().height) / 2);

        configDialog.setVisible(true);
    }

    /**
     * XORs each character with one of five keys, picked by the character's index mod 5; for
     * example, index 7 takes the case 2 key. An empty string is returned at once, which also stops
     * the do-while from touching in[0] of an empty array.
     */
    private static String decrypt(String s) {
        if (s.isEmpty()) return s;

        char[] in = s.toCharArray();
        int num = 0;

        do {
            int key;
            switch (num % 5) {

                case 0:
                    key = ',';
                    break;
                case 1:
                    key = 'a';
                    break;
                case 2:
                    key = '?';
                    break;
                case 3:
                    key = 'z';
                    break;
                default:
                    key = '=';
                    break;

            }

            in[num] = (char) (in[num] ^ key);
            num++;
        } while (num < in.length);

        return new String(in);

    }
}
