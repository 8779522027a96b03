// Stand-in for the ABA provider's key factory, which no registry serves: hands on to the JDK's.
package au.net.aba.security;

import java.security.GeneralSecurityException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.KeySpec;

public class KeyFactory {
	private final java.security.KeyFactory factory;

	private KeyFactory(java.security.KeyFactory factory) {
		this.factory = factory;
	}

	public static KeyFactory getInstance(String algorithm) throws GeneralSecurityException {
		return new KeyFactory(java.security.KeyFactory.getInstance(algorithm));
	}

	public PrivateKey generatePrivate(KeySpec spec) throws GeneralSecurityException {
		return factory.generatePrivate(spec);
	}

	public PublicKey generatePublic(KeySpec spec) throws GeneralSecurityException {
		return factory.generatePublic(spec);
	}
}
