package com.jt.crypto.signature;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Checks an RSA signature: the signature raised to the key's exponent, modulo its modulus, must be
 * the SHA-1 digest of the data.
 */
public class SignatureVerifier {
	public static boolean verify(SignatureKey key, byte[] data, byte[] signature) throws NoSuchAlgorithmException {
		if (key.modulus.signum() <= 0 || signature.length == 0) {
			return false;
		}
		BigInteger digest = new BigInteger(1, MessageDigest.getInstance("SHA-1").digest(data)).mod(key.modulus);
		return new BigInteger(1, signature).modPow(key.exponent, key.modulus).equals(digest);
	}
}
