/*
 * Tests the licence connection against a ServerProvideImpl started in the same JVM, and checks
 * that a kill sent to the client shuts the program down. The second test installs a security
 * manager that turns System.exit into a SecurityException, so the JVM survives the shutdown, and
 * puts the previous manager back in finally.
 */
package app.license;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.net.ServerSocket;
import java.security.Permission;

import org.junit.Test;

import com.ixsavo.protocol.ClientProvideImpl;
import com.ixsavo.protocol.ServerProvideImpl;

public class ConnectorTest {

	@Test
	public void theLicenceServerRefusesTheRegistration() throws Exception {
		int port;
		// Binding port 0 lets the system pick a free port; the probe socket is closed before the
		// server starts so that ServerProvideImpl can bind that port itself.
		try (ServerSocket free = new ServerSocket(0)) {
			port = free.getLocalPort();
		}
		ServerProvideImpl.start(port);

		Connector.connect("name", String.valueOf(port), "user", "127.0.0.1");

		assertFalse(Connector.isConnected());
	}

	@Test
	public void aSessionThatTheServerEndsEndsTheProgram() throws Exception {
		SecurityManager before = System.getSecurityManager();
		// checkPermission allows everything, so only exit calls are stopped, and they turn into
		// exceptions.
		System.setSecurityManager(new SecurityManager() {
			public void checkPermission(Permission perm) {
			}

			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			new ClientProvideImpl(new UpdateChecker(), true).kill();
			// the user reads the message and closes it
			for (int i = 0; i < 100 && !UpdateChecker.isShutdown(); i++) {
				Thread.sleep(100);
				// Polls for at most 100 rounds of 100 ms, about 10 s; each showing JDialog is
				// disposed on the event thread so the shutdown that waits behind the message can
				// go on.
				for (java.awt.Window w : java.awt.Window.getWindows()) {
					if (w instanceof javax.swing.JDialog && w.isShowing()) {
						javax.swing.SwingUtilities.invokeLater(w::dispose);
					}
				}
			}
			assertTrue(UpdateChecker.isShutdown());
		} finally {
			System.setSecurityManager(before);
		}
	}
}
