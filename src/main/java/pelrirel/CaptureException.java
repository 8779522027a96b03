package pelrirel;

/**
 * The cells through which NativeBridge and ClassRef exchange data with the native guard:
 * the operation c, the position i, the data d and the int result r1; a and b name the class and
 * method that the native side calls back.
 */
public class CaptureException {
  public static byte[] a;
  public static byte[] b;
  public static int c;
  public static int i;
  public static Object d;
  public static int r1;
}
