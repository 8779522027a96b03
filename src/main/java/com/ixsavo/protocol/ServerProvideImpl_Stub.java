/*
 * Client-side RMI stub offering get, put, login, logout and verify. Each method packs its
 * arguments into an Object array and sends them through the inherited RemoteRef.invoke, together
 * with a Method resolved in the static initializer and a fixed method hash. The initializer looks
 * up all five Methods on the class cached in serverProvideClass and builds their parameter-type
 * arrays from stringClass, objectClass and clientProvideClass. login shares state with the stubs
 * through RemoteClient.initCount, which it may increment and which their static initializers read.
 * RuntimeException and RemoteException propagate unchanged, and other exceptions are wrapped in
 * UnexpectedException.
 */
package com.ixsavo.protocol;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.server.RemoteStub;

import unnamed.MainFrame;

public final class ServerProvideImpl_Stub extends RemoteStub implements WindowHandler, Remote {
    private static final long serialVersionUID = 2;

    private static java.lang.reflect.Method getMethod;

    /**
     * The class caches are shared by every lookup below; each is loaded at most once, on first
     * need, and only while RemoteClient.initCount is zero.
     */
    static Class stringClass;

    private static java.lang.reflect.Method loginMethod;

    static Class serverProvideClass;

    private static java.lang.reflect.Method verifyMethod;

    private static java.lang.reflect.Method logoutMethod;

    static Class clientProvideClass;

    private static java.lang.reflect.Method putMethod;

    static Class objectClass;

    static {
    	// initCount is read once, so every lookup in this initializer takes the same branch; with
    	// a nonzero count nothing is loaded and the static caches are used as they stand.
    	int $i = RemoteClient.initCount;
	try {
	    Class $val;
	    // Each block follows the same pattern: if the cache is null, load the class through
	    // classForName and store it, otherwise reuse the cached one.
	    if ($i == 0) {
		$val = serverProvideClass;
		if ($val == null) {
		    $val = classForName(decodeString(""));
		    serverProvideClass = $val;
		} else {
		    $val = serverProvideClass;
		}
	    } else {
		$val = serverProvideClass;
	    }
	    String _s = decodeString("");
	    // There are three parameter types, two from stringClass and one from objectClass, matching
	    // the three-element argument array that get sends.
	    Class[] $_a = new Class[3];
	    Class _a = stringClass;
	    if ($i == 0) {
		if (_a == null) {
		    _a = classForName(decodeString(""));
		    stringClass = _a;
		} else {
		    _a = stringClass;
		}
	    }
	    $_a[0] = _a;
	    Class _b = stringClass;
	    if ($i == 0) {
		if (_b == null) {
		    _b = classForName(decodeString(""));
		    stringClass = _b;
		} else {
		    _b = stringClass;
		}
	    }
	    $_a[1] = _b;
	    Class _c = objectClass;
	    if ($i == 0) {
		if (_c == null) {
		    _c = classForName(decodeString(""));
		    objectClass = _c;
		} else {
		    _c = objectClass;
		}
	    }
	    $_a[2] = _c;
	    getMethod = $val.getMethod(_s, $_a);
	    if ($i == 0) {
		$val = serverProvideClass;
		if ($val == null) {
		    $val = classForName(decodeString(""));
		    serverProvideClass = $val;
		} else {
		    $val = serverProvideClass;
		}
	    } else {
		$val = serverProvideClass;
	    }
	    String _d = decodeString("");
	    // There are five parameter types, four from stringClass and the last from
	    // clientProvideClass, matching login's five arguments in the same order.
	    Class[] $_b = new Class[5];
	    Class _d_a = stringClass;
	    if ($i == 0) {
		if (_d_a == null) {
		    _d_a = classForName(decodeString(""));
		    stringClass = _d_a;
		} else {
		    _d_a = stringClass;
		}
	    }
	    $_b[0] = _d_a;
	    Class _d_b = stringClass;
	    if ($i == 0) {
		if (_d_b == null) {
		    _d_b = classForName(decodeString(""));
		    stringClass = _d_b;
		} else {
		    _d_b = stringClass;
		}
	    }
	    $_b[1] = _d_b;
	    Class _d_c = stringClass;
	    if ($i == 0) {
		if (_d_c == null) {
		    _d_c = classForName(decodeString(""));
		    stringClass = _d_c;
		} else {
		    _d_c = stringClass;
		}
	    }
	    $_b[2] = _d_c;
	    Class _d_d = stringClass;
	    if ($i == 0) {
		if (_d_d == null) {
		    _d_d = classForName(decodeString(""));
		    stringClass = _d_d;
		} else {
		    _d_d = stringClass;
		}
	    }
	    $_b[3] = _d_d;
	    Class _d_e = clientProvideClass;
	    if ($i == 0) {
		if (_d_e == null) {
		    _d_e = classForName(decodeString(""));
		    clientProvideClass = _d_e;
		} else {
		    _d_e = clientProvideClass;
		}
	    }
	    $_b[4] = _d_e;
	    loginMethod =	 $val.getMethod(_d, $_b);
	    if ($i == 0) {
		$val = serverProvideClass;
		if ($val == null) {
		    $val = classForName(decodeString(""));
		    serverProvideClass = $val;
		} else {
		    $val = serverProvideClass;
		}
	    } else {
		$val = serverProvideClass;
	    }
	    String _e = decodeString("");
		// Two stringClass parameters, matching the two arguments logout sends.
		Class[] $_c = new Class[2];
	    Class _c_a = stringClass;
	    if (($i) == 0) {
		if (_c_a == null) {
		    _c_a = classForName(decodeString(""));
		    stringClass = _c_a;
		} else {
		    _c_a = stringClass;
		}
	    }
	    $_c[0] = _c_a;
	    Class _c_b = stringClass;
	    if (($i) == 0) {
		if (_c_b == null) {
		    _c_b = classForName(decodeString(""));
		    stringClass = _c_b;
		} else {
		    _c_b = stringClass;
		}
	    }
	    $_c[1] = _c_b;
	    logoutMethod = $val.getMethod(_e, $_c);
	    if ($i == 0) {
		$val = serverProvideClass;
		if ($val == null) {
		    $val = classForName(decodeString(""));
		    serverProvideClass = $val;
		} else {
		    $val = serverProvideClass;
		}
	    } else {
		$val = serverProvideClass;
	    }
	    // getMethod already holds its result, so overwriting _s, $_a and the element locals here
	    // does not affect it.
	    _s = decodeString("");
		// There are four parameter types, two from stringClass and then two from objectClass,
		// matching put's four arguments.
		$_a = new Class[4];
	    _a = stringClass;
	    if (($i) == 0) {
		if (_a == null) {
		    _a = classForName(decodeString(""));
		    stringClass = _a;
		} else {
		    _a = stringClass;
		}
	    }
	    $_a[0] = _a;
	    _b = stringClass;
	    if (($i) == 0) {
		if (_b == null) {
		    _b = classForName(decodeString(""));
		    stringClass = _b;
		} else {
		    _b = stringClass;
		}
	    }
	    $_a[1] = _b;
	    _c = objectClass;
	    if (($i) == 0) {
		if (_c == null) {
		    _c = classForName(decodeString(""));
		    objectClass = _c;
		} else {
		    _c = objectClass;
		}
	    }
	    $_a[2] = _c;
	    Class _f = objectClass;
	    if (($i) == 0) {
		if (_f == null) {
		    _f = classForName(decodeString(""));
		    objectClass = _f;
		} else {
		    _f = objectClass;
		}
	    }
	    $_a[3] = _f;
	    putMethod = $val.getMethod(_s, $_a);
	    if ($i == 0) {
		$val = serverProvideClass;
		if ($val == null) {
		    $val = classForName(decodeString(""));
		    serverProvideClass = $val;
		} else {
		    $val = serverProvideClass;
		}
	    } else {
		$val = serverProvideClass;
	    }
	    _d = decodeString("");
		// Two stringClass parameters for verify, reusing the login-lookup locals in the same way.
		$_b = new Class[2];
	    _d_a = stringClass;
	    if (($i) == 0) {
		if (_d_a == null) {
		    _d_a = classForName(decodeString(""));
		    stringClass = _d_a;
		} else {
		    _d_a = stringClass;
		}
	    }
	    $_b[0] = _d_a;
	    _d_b = stringClass;
	    if (($i) == 0) {
		if (_d_b == null) {
		    _d_b = classForName(decodeString(""));
		    stringClass = _d_b;
		} else {
		    _d_b = stringClass;
		}
	    }
	    $_b[1] = _d_b;
	    verifyMethod = $val.getMethod(_d, $_b);
	} catch (NoSuchMethodException _x) {
	    // Any missing method becomes NoSuchMethodError, so class initialization fails rather than
	    // leaving a Method field null.
	    throw new NoSuchMethodError(decodeString(""));
	}
    }

    public ServerProvideImpl_Stub(java.rmi.server.RemoteRef _ref) {
	super(_ref);
    }

	@Override
	public void verify(String nickname, String email) throws RemoteException {
		try {
		    // The long is the method hash the server uses to dispatch the call; it must change
		    // together with the remote method's signature.
		    ref.invoke(this, verifyMethod, new java.lang.Object[] {nickname, email}, -1585942485945172534L);
		} catch (java.lang.RuntimeException e) {
		    throw e;
		} catch (java.rmi.RemoteException e) {
		    throw e;
		} catch (java.lang.Exception e) {
		    throw new java.rmi.UnexpectedException(decodeString(""), e);
		}
	}

    public Object get(String context, String area, Object key) throws java.rmi.RemoteException {
	try {
	    // The result is returned as received; the cast to Object changes nothing.
	    Object $result = ref.invoke(this, getMethod, new java.lang.Object[] {context, area, key}, 3250305897617897944L);
	    return ((java.lang.Object) $result);
	} catch (java.lang.RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException(decodeString(""), e);
	}
    }

    @Override
    public void logout(String nickname, String email) throws RemoteException {
		try {
		    ref.invoke(this, logoutMethod, new java.lang.Object[] {nickname, email}, 3682914642747697287L);
		} catch (java.lang.RuntimeException e) {
		    throw e;
		} catch (java.rmi.RemoteException e) {
		    throw e;
		} catch (java.lang.Exception e) {
		    throw new java.rmi.UnexpectedException(decodeString(""), e);
		}
    }

	@Override
	public void login(String nickname, String email, String password,
			String avatar, ClientProvide client) throws RemoteException {
		// initCount is captured before the remote call, so a stored increment is this snapshot
		// plus one, overwriting any change made in the meantime.
		int a = RemoteClient.initCount;
		try {
		    ref.invoke(this, loginMethod, new java.lang.Object[] {nickname, email, password, avatar, client}, -1615508014607897792L);
		} catch (java.lang.RuntimeException e) {
		    throw e;
		} catch (java.rmi.RemoteException e) {
		    throw e;
		} catch (java.lang.Exception e) {
		    throw new java.rmi.UnexpectedException(decodeString(""), e);
		}
		// The count rises only after invoke returns without an exception, and only when
		// MainFrame.countLogins is set; stub classes initialized afterwards then skip loading in
		// their static blocks.
		if (MainFrame.countLogins) {
			++a;
			RemoteClient.initCount = a;
		}
	}

	@Override
	public void put(String context, String area, Object key, Object value)
			throws RemoteException {
		try {
		    // Key and value go as the third and fourth arguments, matching the two objectClass
		    // entries in putMethod's parameter types.
		    ref.invoke(this, putMethod, new java.lang.Object[] {context, area, key, value}, -2832272633777526808L);
		} catch (java.lang.RuntimeException e) {
		    throw e;
		} catch (java.rmi.RemoteException e) {
		    throw e;
		} catch (java.lang.Exception e) {
		    throw new java.rmi.UnexpectedException(decodeString(""), e);
		}
	}

	/**
	 * Static initializers cannot throw checked exceptions, so ClassNotFoundException is rethrown
	 * as NoClassDefFoundError carrying its message.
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
		// Position i is XORed with the key character at i mod 5; an empty string returns here
		// because the do-while would otherwise index c[0].
		if (str.isEmpty()) return str;
		char[] c = str.toCharArray();
		int i = 0, l = c.length;
		do {
	    	int k;
	    	switch (i % 5) {
		    	case 0: k = 'h'; break;
		    	case 1: k = '~'; break;
		    	case 2: k = 'a'; break;
		    	case 3: k = 'c'; break;
		    	default: k = '\'';
	    	}
	    	c[i] = (char) (c[i] ^ k);
	    	i ++;
		} while (i < l);
		return new String(c);
	}
}
