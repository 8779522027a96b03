package com.jt.crypto.signature;

import java.math.BigInteger;

import com.daltavio.NumberPair;

/**
 * A public key for checking signatures: modulus and exponent, written as a base-36 number pair.
 */
public class SignatureKey {
	final BigInteger modulus;
	final BigInteger exponent;

	/** Reads the key; text that is no number pair throws a NumberFormatException. */
	public SignatureKey(String text) {
		NumberPair pair = new NumberPair(text);
		modulus = pair.getFirst();
		exponent = pair.getSecond();
	}
}
