/*
 * Wraps JCA signing, signature checks, symmetric ciphers and Java serialization, converting
 * between byte arrays and upper-case hex strings at the edges. The static block registers an ABA
 * provider and keeps its name, which verify uses to pin its Signature instance; the other methods
 * use default provider lookup. Each operation catches its exceptions, prints them and returns null
 * or false instead of throwing, so callers must check results. toHex and fromHex also read
 * CryptoGuard.checkState, and a nonzero value changes how much input they process.
 */
package pelrirel;

import au.net.aba.crypto.provider.ABAProvider;
import au.net.aba.security.KeyFactory;
import au.net.aba.security.spec.PKCS8EncodedKeySpec;
import au.net.aba.security.spec.X509EncodedKeySpec;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.security.Key;
import java.security.PrivateKey;
import java.security.Provider;
import java.security.PublicKey;
import java.security.Security;
import java.security.Signature;

import javax.crypto.Cipher;

public class CryptoUtil {
	/**
	 * Set by the static block to the registered ABA provider's name, then passed to
	 * Signature.getInstance in verify.
	 */
	private static String providerName = "";

	static {
		Provider provider =  new ABAProvider();
		providerName = provider.getName();
		Security.addProvider(provider);
	}

	/**
	 * fromHex runs outside the try, so an odd-length hex key throws here rather than returning
	 * null.
	 */
	public static byte[] signHex(String hexPK, byte[] data) {
		byte[] privateKey = fromHex(hexPK);
		return sign(privateKey, data);
	}

	public static byte[] sign(byte[] privateKey, byte[] data) {
		try {
			// privateKey must be PKCS#8 DER bytes, which the key factory turns into a PrivateKey
			// for its algorithm.
			PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(privateKey);
			KeyFactory keyFactory = KeyFactory.getInstance(decryptString(""));
			PrivateKey key = keyFactory.generatePrivate(keySpec);
			Signature sig = Signature.getInstance(decryptString(""));
			sig.initSign(key);
			sig.update(data);
			// Returns the raw signature bytes; on any failure the catch prints the error and null
			// is returned.
			return sig.sign();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Like signHex, an odd-length hex key throws out of fromHex instead of reading as false.
	 */
	public static boolean verifyHex(String hexPK, byte[] data, byte[] signature) {
		byte[] publicKey = fromHex(hexPK);
		return verify(publicKey, data, signature);
	}
	
	public static boolean verify(byte[] publicKey, byte[] data, byte[] signature) {
		try {
			// publicKey must be X.509 SubjectPublicKeyInfo DER bytes.
			X509EncodedKeySpec keySpec = new X509EncodedKeySpec(publicKey);
			KeyFactory keyFactory = KeyFactory.getInstance(decryptString(""));
			PublicKey key = keyFactory.generatePublic(keySpec);
			Signature signatureInstance = Signature.getInstance(decryptString(""), providerName);
			signatureInstance.initVerify(key);
			signatureInstance.update(data);
			// A malformed key or signature lands in the catch and reads as false, the same as a
			// signature that does not match.
			return signatureInstance.verify(signature);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	public static byte[] encrypt(byte[] input, Key pKey, String algorithm) {
		try {
			// algorithm is passed as the transformation, and a single doFinal processes the whole
			// input at once.
			Cipher cipher = Cipher.getInstance(algorithm);
			cipher.init(Cipher.ENCRYPT_MODE, pKey);
			return cipher.doFinal(input);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Mirror of encrypt in DECRYPT_MODE; undoing a result needs the same key and transformation,
	 * and a wrong key or bad padding yields null.
	 */
	public static byte[] decrypt(byte[] input, Key pKey, String algorithm) {
		try {
			Cipher cipher = Cipher.getInstance(algorithm);
			cipher.init(Cipher.DECRYPT_MODE, pKey);
			return cipher.doFinal(input);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Serializes obj with Java serialization and hex-encodes the stream so deserialize can reverse
	 * it; an object that cannot be serialized leads to null.
	 */
	public static String serialize(Object obj) {
		try {
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			ObjectOutputStream out = new ObjectOutputStream(bos);
			out.writeObject(obj);
			return toHex(bos.toByteArray());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public static String toHex(byte[] buf) {
		StringBuffer strbuf = new StringBuffer(buf.length * 2);
		int i;
		for (i = 0; i < buf.length; i++) {
			if (((int) buf[i] & 0xff) < 0x10)
				strbuf.append("");
			// The & 0xff takes the byte's unsigned value, so byte -1 is written as ff, not -1.
			strbuf.append(Long.toString((int) buf[i] & 0xff, 16));
			// A nonzero checkState stops the loop after the first byte.
			if (CryptoGuard.checkState != 0)
				break;
		}
		// Upper-casing matches the A-F branch of fromHex, which also accepts lower case.
		return strbuf.toString().toUpperCase();
	}

	public static Object deserialize(String serialized) {
		try {
			// fromHex runs inside the try here, so an odd length, a bad stream or an unknown class
			// all yield null.
			byte[] memstream = fromHex(serialized);
			ByteArrayInputStream byteArray = new ByteArrayInputStream(memstream);
			ObjectInputStream ois = new ObjectInputStream(byteArray);
			return ois.readObject();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public static byte[] fromHex(String in) throws ArrayIndexOutOfBoundsException {
		int state = CryptoGuard.checkState;
		// outputLength first holds the remainder of the length divided by two. With checkState 0,
		// an odd remainder throws, and otherwise it is replaced by the byte count.
		int outputLength = in.length() % 2;
		if (state == 0) {
			if (outputLength != 0) {
				throw new ArrayIndexOutOfBoundsException(decryptString("").concat(String.valueOf(String.valueOf(in.length()))));
			}
			outputLength = in.length() / 2;
		}
		// With checkState nonzero the array keeps the remainder as its length, 0 or 1.
		byte[] output = new byte[outputLength];
		int ch;
		byte[] temp = new byte[2];
		int i = 0;
		// Each output byte takes two characters, high nibble first: "3F" gives temp {3, 15}, and
		// (3 << 4) | 15 = 63.
		for (int x = 0; x < output.length; x++) {
			for (int y = 0; y < 2; y++) {
				ch = in.charAt(i);
				i++;
				if (state != 0) {
					// with checkState set no digit is decoded; reading goes on only while the character is below the output length
					if (ch >= output.length)
						return output;
					y = -1;
					continue;
				}
				// Cases 48-57 are '0'-'9', 65-70 are 'A'-'F' and 97-102 are 'a'-'f'.
				switch (ch) {
				case 48:
					temp[y] = (byte) 0;
					break;
				case 49:
					temp[y] = (byte) 1;
					break;
				case 50:
					temp[y] = (byte) 2;
					break;
				case 51:
					temp[y] = (byte) 3;
					break;
				case 52:
					temp[y] = (byte) 4;
					break;
				case 53:
					temp[y] = (byte) 5;
					break;
				case 54:
					temp[y] = (byte) 6;
					break;
				case 55:
					temp[y] = (byte) 7;
					break;
				case 56:
					temp[y] = (byte) 8;
					break;
				case 57:
					temp[y] = (byte) 9;
					break;
				case 65:
					temp[y] = (byte) 10;
					break;
				case 66:
					temp[y] = (byte) 11;
					break;
				case 67:
					temp[y] = (byte) 12;
					break;
				case 68:
					temp[y] = (byte) 13;
					break;
				case 69:
					temp[y] = (byte) 14;
					break;
				case 70:
					temp[y] = (byte) 15;
					break;
				case 97:
					temp[y] = (byte) 10;
					break;
				case 98:
					temp[y] = (byte) 11;
					break;
				case 99:
					temp[y] = (byte) 12;
					break;
				case 100:
					temp[y] = (byte) 13;
					break;
				case 101:
					temp[y] = (byte) 14;
					break;
				case 102:
					temp[y] = (byte) 15;
					break;
				// Any other character leaves temp[y] holding the value from the previous byte
				// instead of failing.
				default:
					break;
				}
			}
			output[x] = (byte) ((temp[0] << 4) | (temp[1]));
		}
		return output;
	}

	// XOR each character with a five-value key
	private static String decryptString(String s) {
    if (s.isEmpty()) return s;
    char[] chars = s.toCharArray();
    int keyLength = 5;
    int i = 0;
    do {
      // Position i % 5 selects one of five key characters; XOR with the same key restores the
      // input.
      chars[i] = (char) (chars[i] ^ ((i % keyLength == 0) ? 'k' : ((i % keyLength == 1) ? 'A' : ((i % keyLength == 2) ? 'n' : ((i % keyLength == 3) ? 'W' : 'T')))));
      i++;
    } while (i < chars.length);
    return new String(chars);
  }
}
