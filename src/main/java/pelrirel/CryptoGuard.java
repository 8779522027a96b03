/*
 * Holds a secret key generated once at class load through the ABA provider, and a hex public key
 * used to check a signature supplied by the native layer. verify reads an integer and a signature
 * from NativeBridge and checks the signature over the integer's decimal text. setPublicKeyHex must
 * run before verify to replace the built-in key. checkState is a shared flag that the other
 * classes read; a nonzero value changes how they behave.
 */
package pelrirel;

import au.net.aba.crypto.provider.ABAProvider;

import java.security.SecureRandom;
import java.security.Security;

import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

public final class CryptoGuard {
  static SecretKey secretKey;
  private static String publicKeyHex = decryptString("");
  public static int checkState;
  static {
    initKey();
  }

  private static void initKey() {
    // add crypto provider
    Security.addProvider(new ABAProvider());
    try {
      KeyGenerator keyGen = KeyGenerator.getInstance(decryptString(""));
      SecureRandom sRand = new SecureRandom();
      keyGen.init(sRand);
      // On failure the exception is only printed and secretKey stays null, so later cipher calls
      // using it fail inside CryptoUtil's catch and return null.
      secretKey = keyGen.generateKey();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public static byte[] encrypt(byte[] input) {
    return CryptoUtil.decrypt(input, secretKey, decryptString(""));
  }

  public static void setPublicKeyHex(String key) {
    CryptoGuard.publicKeyHex = key;
  }

  public static boolean verify() {
    // The signed data is the decimal text, not the binary form: readInt returning 42 gives the two
    // bytes of "42".
    byte[] data = Integer.toString(NativeBridge.readInt()).getBytes();
    byte[] sign = NativeBridge.fetchBytes();
    return CryptoUtil.verifyHex(publicKeyHex, data, sign);
  }

  // XOR each character with a five-value key
  private static String decryptString(String s) {
    if (s.isEmpty()) return s;
    char[] chars = s.toCharArray();
    int keyLength = 5;
    int i = 0;
    do {
      // Index 6 gives 6 % 5 == 1, so that character is XORed with '\032'; applying the same key
      // again undoes it.
      chars[i] = (char) (chars[i] ^ ((i % keyLength == 0) ? 'c' : ((i % keyLength == 1) ? '\032' : ((i % keyLength == 2) ? '\036' : ((i % keyLength == 3) ? 'J' : 'K')))));
      i++;
    } while (i < chars.length);
    return new String(chars);
  }
}
