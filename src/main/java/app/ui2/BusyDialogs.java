/*
 * Shows a busy window over a frame and tracks a static busy counter. showDialog disables the
 * frame, keeps it as owner, and shows either a SplashWindow or an InfoDialog. decrementBusy lowers
 * the counter and re-enables the stored owner. All of this state is static, so the program shares
 * a single owner and a single dialog reference, and both methods branch on the global
 * Settings.flowState.
 */
package app.ui2;

import java.awt.Component;
import java.awt.Frame;
import java.awt.Window;
import java.io.File;
import java.util.Locale;

public class BusyDialogs {
  private static int busyCount;
  private static Window dialog;
  private static Frame owner;
  static {
    busyCount = 0;
    dialog = null;
    owner = null;
  }

  public static void incrementBusy() {
    BusyDialogs.busyCount++;
  }

  public static void decrementBusy() {
    Component cmp = BusyDialogs.owner;

    busyCount--;
    // Re-enables the frame that showDialog disabled; this happens whatever value busyCount has
    // reached.
    if(Settings.flowState != 0 || (cmp = BusyDialogs.owner) != null)
      cmp.setEnabled(true);
  }
  public static void showDialog(Locale locale, Frame frame, String text, String code, String title, String description) {
    int flow = Settings.flowState;
    int state = BusyDialogs.busyCount;
    if (flow == 0) {
      // With flowState 0, any earlier showDialog not yet matched by decrementBusy makes this call
      // do nothing.
      if (state != 0)
        return;
      BusyDialogs.incrementBusy();
      frame.setEnabled(false);
      BusyDialogs.owner = frame;
      // state now picks the window: Locale.SIMPLIFIED_CHINESE gives 1 and the SplashWindow, any
      // other locale gives 0 and the InfoDialog.
      state = locale.equals(Locale.SIMPLIFIED_CHINESE) ? 1 : 0;
    }
    if(state != 0){
      String imageName = new StringBuffer(xorText("")).append(File.separator).append(xorText("")).toString();
      BusyDialogs.dialog = new SplashWindow(frame, "".concat(String.valueOf(imageName)), text);
      if (flow == 0) {
        BusyDialogs.dialog.setVisible(true);
        return;
      }
    }
    // Reached when state is 0, or whenever flowState is nonzero; the dialog field is then
    // overwritten with the InfoDialog.
    String imageName = new StringBuffer(xorText("")).append(File.separator).append(xorText("")).toString();
    BusyDialogs.dialog = new InfoDialog(frame, "".concat(String.valueOf(imageName)), text, code, title, description);
    BusyDialogs.dialog.setVisible(true);
  }

  // decodes an obfuscated string constant
  private static String xorText(String txt) {
    // XORs each character with a key chosen by its index mod 5, so index 5 reuses the key of index
    // 0; empty input is returned as is.
    if (txt.isEmpty()) return txt;
    char[] p = txt.toCharArray();
    for (int i = 0, inc = p.length > 1 ? 1 : 0, j = p.length; (inc != 0 ? i < j : i == 0); i += 1) {
      p[i] = (char)(p[i] ^
                    (i % 5 == 4 ? 102 :
                     i % 5 == 3 ? 116 :
                     i % 5 == 2 ? 92 :
                     i % 5 == 1 ? 12 :
                     73));
    }
    return new String(p);
  }
}
