/*
 * Same as NumberPair; each constructor simply delegates to the matching superclass one.
 */
package com.daltavio;

import java.math.BigInteger;

public class NumberPairBeta extends NumberPair {
	public NumberPairBeta() {
		super();
	}

	public NumberPairBeta(BigInteger first, BigInteger second) {
		super(first, second);
	}

	public NumberPairBeta(String encoded) {
		super(encoded);
	}
}
