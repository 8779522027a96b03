/*
 * Hides and disposes the main frame, ignoring any failure, sets UpdateChecker's shutdown flag,
 * then ends the JVM.
 */
package app.license;

import unnamed.Modelweaver;

class ExitTask
  implements Runnable
{
  public void run()
  {
    try
    {
      Modelweaver.mainFrame.setVisible(false);
      Modelweaver.mainFrame.dispose();
    }
    catch (Exception localException) {
    }
    UpdateChecker.setShutdown(true);
    System.exit(0);
  }
}
