package unnamed;

class ShutdownThread extends Thread
{
 public void run()
 {
		Connector.instance.shutdown();
 }
}
