/*
 * Sets one shared 12-point plain font, named by a decoded string, on a container and recursively
 * on its nested components. A resource bundle, also named by a decoded string, is loaded when the
 * class initializes. When RuntimeSettings.bypass is set, applyFont reaches only the container and
 * at most its first child, then returns.
 */
package unnamed;

import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.util.ResourceBundle;

public class FontUtil {

    //Resource Bundle for resources
    static ResourceBundle bundle = ResourceBundle
            .getBundle(FontUtil.decrypt(""));

    static Font font = new Font(FontUtil.decrypt(""), Font.PLAIN, 12);

    public static void applyFont(Container c) {

        c.setFont(font);

        Component[] components = c.getComponents();

        for (int i = 0; i < components.length; i++) {

            if (RuntimeSettings.bypass) {
                components[i].setFont(font);
                return;
            }

            // Containers recurse, so every nesting level gets the font at the top of its own call;
            // leaf components are set directly.
            if (components[i] instanceof Container) {

                FontUtil.applyFont((Container) components[i]);

            } else {
                components[i].setFont(font);
            }

        }

    }

    /**
     * Uses the same cyclic XOR decoding as the other classes, with its own five keys chosen by
     * index mod 5; empty input comes back unchanged.
     */
    private static String decrypt(String s) {
        if (s.isEmpty()) return s;

        char[] in = s.toCharArray();
        int num = 0;

        do {
            int key;
            switch (num % 5) {

                case 0:
                    key = 14;
                    break;
                case 1:
                    key = 's';
                    break;
                case 2:
                    key = '\t';
                    break;
                case 3:
                    key = '\033';
                    break;
                default:
                    key = 'y';
                    break;

            }

            in[num] = (char) (in[num] ^ key);
            num++;
        } while (num < in.length);

        return new String(in);

    }
}
