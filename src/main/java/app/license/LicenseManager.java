/*
 * Keeps licence state in static fields that every instance shares: user name, email, licence key,
 * activation code and the activated flag. activate trims and upper-cases user input, verifies it,
 * then writes it to the licence file. load reads a file back and verifies it the same way. The
 * file carries the hash of three concatenated system properties and is rejected when that hash no
 * longer matches. On failure, both paths reset the user name and clear activated.
 */
package app.license;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.math.BigInteger;

public class LicenseManager {

	/**
	 * Default target for activate; load reads from the file passed to it instead.
	 */
	private static File licenseFile = new File(decodeString(""));

	private static String secretKey = decodeString("");

	private static String userName;

	private static String licenseKey;
	private static String activationCode;
	private static String email;

	private static boolean activated = false;

	public LicenseManager() {
		this(new File(decodeString("")));
	}

	/**
	 * The field is static, so constructing an instance replaces the file for all callers; a null
	 * argument keeps the current file.
	 */
	public LicenseManager(File lic) {
		if (lic == null)
            return;
        licenseFile = lic;
	}

	public static void setSecretKey(String secro) {
		secretKey = secro;
	}

	public static String getUserName() {
		return userName;
	}

	public static String getEmail() {
		return email;
	}

	public static String getLicenseKey() {
		return licenseKey;
	}

	public static String getActivationCode() {
		return activationCode;
	}

	public void load(File licenseFile) {
		try {
			readState(new FileInputStream(licenseFile));
			verify();
			activated = true;
		} catch (Exception ex) {
			// Any failure, whether in reading, a hash mismatch or verify, ends here with activated
			// false and no exception passed on.
			userName = decodeString("");
			activated = false;
		}
	}

	public static void activate(String userName, String emailVal, String key, String activationCodeVal) throws Exception {
		try {
			LicenseManager.userName = userName.trim();
			LicenseManager.email = emailVal.trim();
			// The key and code are upper-cased so that verification and the stored file do not
			// depend on letter case.
			LicenseManager.licenseKey = key.trim().toUpperCase();
			LicenseManager.activationCode = activationCodeVal.trim().toUpperCase();
			verify();
			// The file is written only after verify passes; a write failure still resets state and
			// rethrows.
			writeState(new FileOutputStream(licenseFile));
			activated = true;
		} catch (Exception ex) {
			LicenseManager.userName = decodeString("");
			activated = false;
			throw ex;
		}
	}

	public static boolean isActivated() {
		return activated;
	}

	private static void readState(InputStream in) throws Exception {
		int val;
		// This must equal the string writeState hashes, or every saved file is rejected.
		String fulldata = System.getProperty(decodeString("")) + System.getProperty(decodeString("")) + System.getProperty(decodeString(""));
		ObjectInputStream ois = new ObjectInputStream(in);
		// The first object is the int tag, and the four strings follow in the order writeState
		// wrote them.
		val = ((Integer) ois.readObject()).intValue();
		if (val == fulldata.hashCode()) {
			userName = (String) ois.readObject();
			email = (String) ois.readObject();
			licenseKey = (String) ois.readObject();
			activationCode = (String) ois.readObject();
		} else {
			throw new Exception();
		}
		ois.close();
	}

	private static void writeState(OutputStream out) throws Exception {
		int val;
		String fulldata = System.getProperty(decodeString("")) + System.getProperty(decodeString("")) + System.getProperty(decodeString(""));
		ObjectOutputStream oos = new ObjectOutputStream(out);
		val = fulldata.hashCode();
		oos.writeObject(new Integer(val));
		oos.writeObject(userName);
		oos.writeObject(email);
		oos.writeObject(licenseKey);
		oos.writeObject(activationCode);
		// These extra objects follow the four fields, and readState never reads them back.
		oos.writeObject(System.getProperty(decodeString("")));
		oos.writeObject(System.getProperty(decodeString("")));
		oos.writeObject(System.getProperty(decodeString("")));
		oos.writeObject(System.getProperty(decodeString("")));
		oos.writeObject(decodeString(""));
		oos.writeObject(decodeString(""));
		oos.writeObject(decodeString(""));
		oos.writeObject(decodeString(""));
		oos.writeObject(decodeString(""));
		oos.writeObject(decodeString(""));
		oos.close();
		activated = true;
	}

	private static void verify() throws Exception {
		// Characters 8 to 11 of the key are parsed as a year, so "ABCDEFGH2030..." gives 2030. A
		// key shorter than 12 characters, or with non-digits there, throws.
		String expYear = licenseKey.substring(8, 12);
		int year = new Integer(expYear);    // can throw exception
		// Any year from 5000 to 9999 is rejected outright.
		if (year >= 5000 && year <= 9999) throw new Exception(decodeString(""));
		com.jt.crypto.signature.SignatureKey decoder = new com.jt.crypto.signature.SignatureKey(secretKey);
		// assembleKey returns null unless the code is exactly 47 characters, and BigInteger then
		// throws, so a code of the wrong size fails verification.
		String code = assembleKey(activationCode.trim().toUpperCase());
		// The joined groups are read as a base-36 number, and its two's-complement bytes are the
		// signature checked against the licence key's bytes.
		BigInteger bigInt = new BigInteger(code, 36);
		if (!com.jt.crypto.signature.SignatureVerifier.verify(decoder, licenseKey.getBytes(), bigInt.toByteArray()))
            throw new Exception();
	}

	// joins the eight 5-character groups of a 47-character key, skipping the separators
	private static String assembleKey(String kk) {
		if (kk.length() != 47) return null;
		// Eight groups of 5 plus 7 separators make 47; groups start at 0, 6, 12, …, 42, so the
		// result is 40 characters long.
		return "" + kk.substring(0, 5) + kk.substring(6, 11) + kk.substring(12, 17) + kk.substring(18, 23) + kk.substring(24, 29) + kk.substring(30, 35) + kk.substring(36, 41) + kk.substring(42, 47);
	}

	private static String decodeString(String inp) {
		char[] chars = inp.toCharArray();
		for (int i = 0, n = chars.length; i < n; i++) {
			chars[i] = (char) ((int) chars[i] ^ (int)
							((i % 5 == 0) ? 0x1b :
									(i % 5 == 1) ? 0x1a :
											(i % 5 == 2) ? 'a' :
													(i % 5 == 3) ? 0x02 :
															'}'));
		}
		return new String(chars);
	}

}
