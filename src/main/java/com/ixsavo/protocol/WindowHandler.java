/*
 * Declares the licence server's remote methods. RemoteClient looks the server up in the RMI
 * registry under this interface's class name and calls login and logout. Any call can throw
 * RemoteException when the network or server fails.
 */
package com.ixsavo.protocol;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * The licence server's remote interface, as its stub declares it.
 */
public interface WindowHandler extends Remote {
	Object get(String context, String area, Object key) throws RemoteException;

	void put(String context, String area, Object key, Object value) throws RemoteException;

	void login(String nickname, String email, String password, String avatar, ClientProvide client) throws RemoteException;

	void logout(String nickname, String email) throws RemoteException;

	void verify(String nickname, String email) throws RemoteException;
}
