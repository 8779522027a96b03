/*
 * Receives session-expiry callbacks and runs CheckTask on a new thread. It also holds the static
 * shutdown flag, which ExitTask sets just before exiting.
 */
package app.license;

import com.ixsavo.protocol.SessionCallback;

public class UpdateChecker
  implements SessionCallback
{
  private static boolean shutdown = false;

  Runnable worker = new CheckTask(this);

  public UpdateChecker()
  {
  }

  public static boolean isShutdown()
  {
    return shutdown;
  }

  public void onExpired() {
    // Each expiry starts a new thread over the same worker instance.
    new Thread(worker).start();
  }

  static boolean setShutdown(boolean shutdown) {
    UpdateChecker.shutdown = shutdown;
    return shutdown;
  }
}
