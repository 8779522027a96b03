/*
 * Checks that a NumberPair turned into text and parsed back by the String constructor gives both
 * numbers, here 123456789012 and 98765, unchanged.
 */
package com.daltavio;

import static org.junit.Assert.assertEquals;

import java.math.BigInteger;
import org.junit.Test;

public class NumberPairTest {

	@Test
	public void base36TextGivesBackBothNumbers() {
		NumberPair pair = new NumberPair(new BigInteger("123456789012"), new BigInteger("98765"));
		NumberPair read = new NumberPair(pair.toString());
		assertEquals(new BigInteger("123456789012"), read.getFirst());
		assertEquals(new BigInteger("98765"), read.getSecond());
	}
}
