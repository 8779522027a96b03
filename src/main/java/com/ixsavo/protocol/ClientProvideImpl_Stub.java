/*
 * Client-side RMI stub for ClientProvide. breath and kill forward through the inherited
 * RemoteRef.invoke with a cached Method and a fixed method hash, and the static initializer
 * resolves those Methods once from the class cached in remoteClass. RuntimeException and
 * RemoteException pass through unchanged, while any other exception is wrapped in
 * UnexpectedException.
 */
package com.ixsavo.protocol;

import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;

public final class ClientProvideImpl_Stub extends RemoteStub implements ClientProvide {
	private static final long serialVersionUID = 2;

	private static java.lang.reflect.Method breathMethod;

	static Class remoteClass;

	private static java.lang.reflect.Method killMethod;

	static {
		// The class is loaded by name only when RemoteClient.initCount is zero at class
		// initialization; otherwise the cached remoteClass is used as it stands.
		int g = RemoteClient.initCount;
		try {
			Class _a = remoteClass;
			if (g == 0) {
				if (_a == null) {
					_a = classForName(decodeString(""));
					remoteClass = _a;
				} else {
					_a = remoteClass;
				}
			}
			breathMethod = _a.getMethod(decodeString(""));
			Class _b = remoteClass;
			if (g == 0) {
				if (_b == null) {
					_b = classForName(decodeString(""));
					remoteClass = _b;
				} else {
					_b = remoteClass;
				}
			}
			killMethod = _b.getMethod(decodeString(""));
		} catch (NoSuchMethodException e) {
			// A missing method turns into an error, so the stub class fails to initialize instead
			// of running with null Methods.
			throw new NoSuchMethodError(decodeString(""));
		}
	}

	public ClientProvideImpl_Stub(RemoteRef ref) {
		super(ref);
	}

	@Override
	public boolean breath() throws RemoteException {
		try {
			// The reply is cast to Boolean and unboxed to the primitive return value.
			return (Boolean) ref.invoke(this, breathMethod, null, 4450688733598286049L);
		} catch (RuntimeException e) {
			throw e;

		} catch (RemoteException e) {
			throw e;

		} catch (Exception e) {
			throw new UnexpectedException(decodeString(""), e);
		}
	}

	@Override
	public void kill() throws RemoteException {
		try {
			ref.invoke(this, killMethod, null, -556565808393701815L);
		} catch (RuntimeException e) {
			throw e;

		} catch (RemoteException e) {
			throw e;

		} catch (Exception e) {
			throw new UnexpectedException(decodeString(""), e);
		}
	}
	
	/**
	 * Static initializers cannot throw checked exceptions, so ClassNotFoundException becomes
	 * NoClassDefFoundError.
	 */
	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	// XOR-decodes an encoded string constant
	private static String decodeString(String str) {
		if (str.isEmpty()) return str;
		char[] c = str.toCharArray();
		int i = 0, l = c.length;
		do {
	    	int k;
	    	switch (i % 5) {
		    	case 0: k = ')'; break;
		    	case 1: k = '\16'; break;
		    	case 2: k = '8'; break;
		    	case 3: k = 'O'; break;
		    	default: k = '{';
	    	}
	    	c[i] = (char) (c[i] ^ k);
	    	i ++;
		} while (i < l);
		return new String(c);
	}
}
