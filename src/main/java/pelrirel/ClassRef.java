/*
 * Fills CaptureException's byte-array fields a and b during class initialization. a gets the
 * slash-separated name of a class, and b gets the name of the first entry of that class's
 * getMethods(), whose order the JVM does not fix. encrypt is a one-call wrapper over CryptoUtil
 * using CryptoGuard's generated key. Reading CryptoGuard.checkState here makes CryptoGuard's
 * static key setup run first.
 */
package pelrirel;

public class ClassRef {
  static Class ownerClass;
  static {
    // store the owner class name and its first method name as path bytes
  	if(ownerClass == null && CryptoGuard.checkState == 0)
  		ownerClass = ClassRef.class;
  	// replace('.', '/') turns a name such as pelrirel.ClassRef into pelrirel/ClassRef before its
  	// bytes are taken in the platform charset.
  	CaptureException.a = ownerClass.getName().replace('.', '/').getBytes();
  	if(ownerClass == null && CryptoGuard.checkState == 0)
  		ownerClass = loadClass(decryptString(""));
  	CaptureException.b = ownerClass.getMethods()[0].getName().replace('.', '/').getBytes();
  }
  
  public static byte[] encrypt(byte[] input) {
      return CryptoUtil.encrypt(input, CryptoGuard.secretKey, decryptString(""));
  }

  
  /**
   * Wraps the checked ClassNotFoundException in an unchecked NoClassDefFoundError with the same
   * message, so the static initializer needs no try block.
   */
  static Class loadClass(String classname) {
	  Class aClass;
	  try {
		  aClass = Class.forName(classname);
	  } catch (ClassNotFoundException e) {
		  throw new NoClassDefFoundError(e.getMessage());
	  }
	  return aClass;
  }
  
  // XOR each character with a five-value key
  private static String decryptString(String s) {
		// An empty string comes back as is; without this check the do-while would index chars[0]
		// and throw.
		if (s.isEmpty()) return s;
		char[] chars = s.toCharArray();
		final int arraySize = chars.length;
		int key = 5;

		int i = 0;
		do {
			// Position i uses key slot i % 5, so index 7 takes the third value, 127. XORing again
			// with the same key restores the character.
			switch (i % key) {
				case 0:
					chars[i] = (char) (chars[i] ^ 92);
					break;
				case 1:
					chars[i] = (char) (chars[i] ^ 6);
					break;
				case 2:
					chars[i] = (char) (chars[i] ^ 127);
					break;
				case 3:
					chars[i] = (char) (chars[i] ^ 47);
					break;
				default:
					chars[i] = (char) (chars[i] ^ 23);
					break;
			}
			i++;
		} while (i < arraySize);
		return new String(chars);
	}
}
