package com.ixsavo.protocol;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * The client's callback, which the licence server calls: a heartbeat, and the end of the session.
 */
public interface ClientProvide extends Remote {
	boolean breath() throws RemoteException;

	void kill() throws RemoteException;
}
