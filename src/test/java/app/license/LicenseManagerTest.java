/*
 * Checks that activation refuses a made-up key, and that SignatureVerifier accepts an RSA
 * signature only for the exact data that was signed. The signature test builds its own key pair,
 * so it needs no key from the program.
 */
package app.license;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.math.BigInteger;
import java.nio.file.Files;
import java.security.MessageDigest;

import org.junit.Test;

import com.daltavio.NumberPair;
import com.jt.crypto.signature.SignatureKey;
import com.jt.crypto.signature.SignatureVerifier;

public class LicenseManagerTest {

	@Test
	public void aLicenceKeyIsRefusedWithTheProgramsHiddenKey() throws Exception {
		// LicenseManager is built first on a licence file in a fresh temp folder; activate and
		// isActivated are static and work on the state this constructor sets up.
		new LicenseManager(new File(Files.createTempDirectory("licence").toFile(), "licence"));
		try {
			// Any exception counts as a refusal; reaching fail means the key was accepted.
			LicenseManager.activate("user", "user@example.org", "ABCD-EFG2026-XYZ",
					"AAAAA-BBBBB-CCCCC-DDDDD-EEEEE-FFFFF-GGGGG-HHHHH");
			fail("the key was taken");
		} catch (Exception refused) {
		}
		assertFalse(LicenseManager.isActivated());
	}

	@Test
	public void onlyTheMatchingSignatureVerifies() throws Exception {
		// Fixed Random seeds make p and q, and so the key pair, the same on every run.
		BigInteger p = BigInteger.probablePrime(256, new java.util.Random(1));
		BigInteger q = BigInteger.probablePrime(256, new java.util.Random(2));
		BigInteger n = p.multiply(q);
		BigInteger e = BigInteger.valueOf(65537);
		// d is the private exponent: the inverse of 65537 modulo (p-1)(q-1).
		BigInteger d = e.modInverse(p.subtract(BigInteger.ONE).multiply(q.subtract(BigInteger.ONE)));
		byte[] data = "ABCD-EFG2026-XYZ".getBytes();
		BigInteger digest = new BigInteger(1, MessageDigest.getInstance("SHA-1").digest(data));
		// Plain RSA with no padding: the SHA-1 digest, read as a positive number, raised to d mod
		// n.
		byte[] signature = digest.modPow(d, n).toByteArray();
		// The public key (n, e) reaches SignatureKey in NumberPair's text form, so this also
		// exercises that round trip.
		SignatureKey key = new SignatureKey(new NumberPair(n, e).toString());

		assertTrue(SignatureVerifier.verify(key, data, signature));
		// Changing 2026 to 2027 changes the digest, so the same signature has to fail.
		assertFalse(SignatureVerifier.verify(key, "ABCD-EFG2027-XYZ".getBytes(), signature));
	}
}
