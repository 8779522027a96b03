// Stand-in for the licence server, which cannot be had: it refuses every login and every
// verification. Started with
//   java -cp target/classes -Dlicence.port=PORT com.ixsavo.protocol.ServerProvideImpl
// it listens on 127.0.0.1 only, at the port of the setting (default 1099).
package com.ixsavo.protocol;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.RMIServerSocketFactory;
import java.rmi.server.UnicastRemoteObject;

public class ServerProvideImpl implements WindowHandler {
	/** Serves on the loopback address alone. */
	static class LoopbackSockets implements RMIServerSocketFactory, java.io.Serializable {
		public ServerSocket createServerSocket(int port) throws IOException {
			return new ServerSocket(port, 0, InetAddress.getLoopbackAddress());
		}

		public boolean equals(Object o) {
			return o instanceof LoopbackSockets;
		}

		public int hashCode() {
			return 1;
		}
	}

	public Object get(String context, String area, Object key) throws RemoteException {
		return null;
	}

	public void put(String context, String area, Object key, Object value) throws RemoteException {
	}

	public void login(String nickname, String email, String password, String avatar, ClientProvide client)
			throws RemoteException {
		throw new RemoteException("refused");
	}

	public void logout(String nickname, String email) throws RemoteException {
	}

	public void verify(String nickname, String email) throws RemoteException {
		throw new RemoteException("refused");
	}

	/** Starts the stand-in on 127.0.0.1 at the port; gives its registry. */
	public static Registry start(int port) throws RemoteException {
		System.setProperty("java.rmi.server.hostname", "127.0.0.1");
		System.setProperty("java.rmi.server.ignoreStubClasses", "true");
		LoopbackSockets sockets = new LoopbackSockets();
		Registry registry = LocateRegistry.createRegistry(port, null, sockets);
		registry.rebind(WindowHandler.class.getName(),
				UnicastRemoteObject.exportObject(new ServerProvideImpl(), port, null, sockets));
		return registry;
	}

	public static void main(String[] args) throws Exception {
		start(Integer.getInteger("licence.port", 1099));
		System.out.println("licence server stand-in on 127.0.0.1:" + Integer.getInteger("licence.port", 1099));
		Thread.currentThread().join();
	}
}
