package com.ixsavo.protocol;

import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.server.UnicastRemoteObject;

/**
 * The client side of the licence session: looks the server up, logs in with an exported callback
 * and logs out.
 */
public class RemoteClient {
	// switch of the obfuscator, read by the stubs; it keeps its default value
	public static int initCount;

	static {
		// the pregenerated stubs cannot name their classes, whose names are hidden: RMI uses its dynamic proxies
		System.setProperty("java.rmi.server.ignoreStubClasses", "true");
	}

	private final WindowHandler server;
	private ClientProvideImpl callback;
	private String nickname, email;

	public RemoteClient(String host, int port) throws RemoteException, NotBoundException {
		server = (WindowHandler) LocateRegistry.getRegistry(host, port).lookup(WindowHandler.class.getName());
	}

	public void login(String nickname, String email, SessionCallback session) throws RemoteException {
		callback = new ClientProvideImpl(session, true);
		UnicastRemoteObject.exportObject(callback, 0);
		this.nickname = nickname;
		this.email = email;
		try {
			server.login(nickname, email, null, null, callback);
		} catch (RemoteException e) {
			UnicastRemoteObject.unexportObject(callback, true);
			throw e;
		}
	}

	public void logout() throws RemoteException {
		try {
			server.logout(nickname, email);
		} finally {
			UnicastRemoteObject.unexportObject(callback, true);
		}
	}
}
