/*
 * Packs two BigIntegers into one byte buffer and a base-36 string, and back again. toString hands
 * encode's buffer to BigInteger, and the String constructor passes the parsed bytes to decode. The
 * static flag is read once per call and cuts the copy loops short when set.
 */
package com.daltavio;

import java.math.BigInteger;

public class NumberPair {
	BigInteger first, second;
	public static boolean flag;

	public NumberPair() {
		this(new BigInteger("0"), new BigInteger("0"));
	}

	public NumberPair(BigInteger first, BigInteger second) {
		this.first = first;
		this.second = second;
	}

	public NumberPair(String encoded) {
		decode(new BigInteger(encoded, 36).toByteArray());
	}

	// Layout: [length of first][bytes of first][bytes of second]
	byte[] encode() {
		boolean flag = NumberPair.flag;
		byte[] firstBytes = first.toByteArray(),
				secondBytes = second.toByteArray();
		byte[] encoded = new byte[1 + firstBytes.length +
				secondBytes.length];
		// Byte 0 is at least 1 because toByteArray never returns an empty array, so BigInteger
		// keeps it as the leading byte; for first=5 and second=7 the buffer is [1,5,7], which
		// toString renders as "1fk7".
		encoded[0] = (byte) firstBytes.length;
		int _i = 0;
		while (_i < firstBytes.length) {
			encoded[_i + 1] = firstBytes[_i];
			_i ++;
			if (flag) break;
		}
		if (!flag) _i = 0;
		while (!flag && _i < secondBytes.length) {
			encoded[_i + 1 + firstBytes.length] = secondBytes[_i];
			_i ++;
		}
		return encoded;
	}

	public void decode(byte[] encoded) {
		boolean flag = NumberPair.flag;
		byte[] firstBytes = new byte[encoded[0]];
		// The second number takes every byte after the first's; if none remain, new BigInteger on
		// the empty array throws NumberFormatException.
		byte[] secondBytes = new byte[encoded.length - 1 - encoded[0]];
		int _i = 0;
		while (_i < firstBytes.length) {
			firstBytes[_i] = encoded[_i + 1];
			_i ++;
			if (flag) break;
		}
		if (!flag) _i = 0;
		while (_i < secondBytes.length) {
			secondBytes[_i] = encoded[_i + 1 + firstBytes.length];
			_i ++;
			if (flag) return;
		}
		this.first = new BigInteger(firstBytes);
		this.second = new BigInteger(secondBytes);
	}

	public String toString() {
		return new BigInteger(encode()).toString(36);
	}

	public BigInteger getFirst() {
		return first;
	}

	public BigInteger getSecond() {
		return second;
	}

	public void setFirst(BigInteger first) {
		this.first = first;
	}

	public void setSecond(BigInteger second) {
		this.second = second;
	}
}
