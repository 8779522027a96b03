/*
 * Answers the two ClientProvide calls: kill passes expiry on to the stored SessionCallback, and
 * breath returns the isBreath value fixed at construction; each first prints a decoded constant.
 */
package com.ixsavo.protocol;

import java.rmi.RemoteException;

public class ClientProvideImpl implements ClientProvide {
	SessionCallback session;
	boolean isBreath;

	public ClientProvideImpl(SessionCallback session, boolean isBreath) throws RemoteException {
		this.session = session;
		this.isBreath = isBreath;
	}

	@Override
	public void kill() throws RemoteException {
		System.out.println(decodeString(""));
		SessionCallback s = this.session;
		// With initCount at zero, a null session makes kill return without notifying anyone.
		if (RemoteClient.initCount == 0) {
			if (s == null) return;
			s = this.session;
		}
		s.onExpired();
	}

	@Override
	public boolean breath() throws RemoteException {
		System.out.println(decodeString(""));
		return isBreath;
	}

	// XOR-decodes an encoded string constant
	private static String decodeString(String str) {
		// The do-while runs its body before testing, so empty input must return here; the key
		// repeats every five characters.
		if (str.isEmpty()) return str;
		char[] c = str.toCharArray();
		int i = 0, l = c.length;
		do {
	    	int k;
	    	switch (i % 5) {
		    	case 0: k = 'a'; break;
		    	case 1: k = 'W'; break;
		    	case 2: k = '\t'; break;
		    	case 3: k = '^'; break;
		    	default: k = '\27';
	    	}
	    	c[i] = (char) (c[i] ^ k);
	    	i ++;
		} while (i < l);
		return new String(c);
	}
}
