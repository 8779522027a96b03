/*
 * Runnable that opens SingleInstanceDialog for the frame, passing a title string, a size taken
 * from ViewSettings, the frame's pending image and the ImageList size, then clears the pending
 * image. The title text comes from ResourceLookup applied to the output of the private XOR
 * routine.
 */
package unnamed;

import app.ui.ResourceLookup;
import java.awt.Dimension;

class MainFrameOpenWindowTask implements Runnable {
    private final MainFrame target;

    MainFrameOpenWindowTask(MainFrame target) {
        this.target = target;
    }

    public void run() {
        // The height is 30 more than ViewSettings reports; for example a height of 600 yields a
        // dialog size of width by 630.
        SingleInstanceDialog.showDialog(target, ResourceLookup.getString(decode("")), new Dimension(ViewSettings.getWidth(), ViewSettings.getHeight() + 30), target.pendingImage, ImageList.size());
        // Cleared only after showDialog returns, so a later run passes null unless pendingImage is
        // set again in between.
        target.pendingImage = null;
    }

    // XOR-decodes a scrambled string with a five-value repeating key
    private static String decode(String s) {
        // The do-while would index chars[0] before testing the length, so empty input must return
        // here.
        if (s.isEmpty()) return s;
        char[] chars = s.toCharArray();
        int i = 0;
        do {
            int key;
            // Key cycles with period five by position; index 3 uses 3 % 5 = 3, so key 56.
            switch (i % 5) {
                case 0:
                    key = 40;
                    break;
                case 1:
                    key = 10;
                    break;
                case 2:
                    key = 107;
                    break;
                case 3:
                    key = 56;
                    break;
                default:
                    key = 27;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
            i++;
        } while (i < chars.length);
        return new String(chars);
    }
}
