package pelrirel;

public class NativeLib {
  static {
    try {
      System.loadLibrary(decryptString(""));
    } catch (UnsatisfiedLinkError e) {
      // do not show stack trace
      System.err.println(decryptString(""));
      System.exit(-1);
    } catch (SecurityException se) {
      // do not show stack trace
      System.err.println(decryptString(""));
      System.exit(-2);
    }
  }

  // runs the native operation selected by CaptureException.c
  public static native void cc();

  // XOR each character with a five-value key
  private static String decryptString(String s) {
    if (s.isEmpty()) return s;
    char[] chars = s.toCharArray();
    int keyLength = 5;
    int i = 0;
    do {
      chars[i] = (char) (chars[i] ^ ((i % keyLength == 0) ? '\\' : ((i % keyLength == 1) ? 'O' : ((i % keyLength == 2) ? 'Q' : ((i % keyLength == 3) ? 'C' : '\031')))));
      i++;
    } while (i < chars.length);
    return new String(chars);
  }
}
