/*
 * Adds nothing to NumberPair; each constructor passes its arguments to the matching superclass
 * constructor.
 */
package com.daltavio;

import java.math.BigInteger;

public class NumberPairAlpha extends NumberPair {
	public NumberPairAlpha() {
		super();
	}

	public NumberPairAlpha(BigInteger first, BigInteger second) {
		super(first, second);
	}

	public NumberPairAlpha(String encoded) {
		super(encoded);
	}
}
