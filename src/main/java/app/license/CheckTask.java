/*
 * Runs when a session expires: shows a dialog over the main frame with decoded text, then queues
 * ExitTask on the Swing event thread to close the program once the dialog call has returned.
 */
package app.license;

import javax.swing.SwingUtilities;

import app.ui.DialogHelper;
import unnamed.Modelweaver;

class CheckTask
  implements Runnable
{
  /**
   * The checker argument is accepted but not kept.
   */
  CheckTask(UpdateChecker checker)
  {
  }

  public void run()
  {
    try
    {
      DialogHelper.showDialog(Modelweaver.mainFrame, 2, decodeText(""));
    }
    catch (Exception localException) {
      localException.printStackTrace();
    }

    // Runs after the try block whether or not the dialog call threw, so exit always follows.
    SwingUtilities.invokeLater(new ExitTask());
  }

  // XORs every character with a repeating five-value key
  private static String decodeText(String string)
  {
    // The do-while reads c[0] before testing the length, so empty input must return here.
    if (string.isEmpty()) return string;
    char[] c = string.toCharArray();

    int length = c.length;

    int i = 0;
    do {
      c[i] = ((char)(c[i] ^ (i % 5 == 0 ? 'g' : i % 5 == 1 ? 'w' : i % 5 == 2 ? '\031' : i % 5 == 3 ? '}' : 'J')));

      i++;
    } while (i < length);

    return new String(c);
  }
}
