package unnamed;

import app.license.Connector;

/**
 * Calls shutdown on the shared Connector instance when run.
 */
class ShutdownThread extends Thread
{
 public void run()
 {
		Connector.instance.shutdown();
 }
}
