package app.license;

import com.ixsavo.protocol.RemoteClient;

/**
 * The registration's link to the licence server: a session that the server grants, or none.
 */
public class Connector {
  /** The connector of the session, null while there is none. */
  public static Connector instance;

  private final RemoteClient client;

  private Connector(RemoteClient client) {
    this.client = client;
  }

  /** Logs in at the server on host and port under name and user; any failure leaves no session. */
  public static void connect(String name, String port, String user, String host) {
    instance = null;
    try {
      RemoteClient client = new RemoteClient(host, Integer.parseInt(port));
      client.login(name, user, new UpdateChecker());
      instance = new Connector(client);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public static boolean isConnected() {
    return instance != null;
  }

  /** Logs out at the end of the program. */
  public void shutdown() {
    try {
      client.logout();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
