/*
 * Classifies the running platform once, at class initialisation, into an operating-system type and
 * a variant code. Both are held in static fields that the two getters return. detectPlatform reads
 * system properties and tests them against decoded constants in a fixed order, and the first match
 * wins. The static initializer runs before any getter can be called, so callers see values already
 * settled.
 */
package app.ui;

public class PlatformInfo {
  public static final int OS_TYPE_WINDOWS = 1;
  public static final int OS_TYPE_MAC = 2;
  public static final int OS_TYPE_LINUX = 3;
  public static final int OS_TYPE_SOLARIS = 5;
  public static final int OS_TYPE_OTHER = 4;
  public static final int OS_TYPE_UNKNOWN = 6;
  public static final int OS_VARIANT_A = 10;
  public static final int OS_VARIANT_B = 11;
  public static final int OS_VARIANT_C = 12;
  public static final int OS_VARIANT_D = 13;
  public static final int OS_VARIANT_E = 14;
  /**
   * With mode 0 this holds one of the OS_TYPE_ constants, set once by detectPlatform.
   */
  private static int osType;
  private static int osVariant;
  
  // Undoes the XOR masking of an embedded string; the key repeats every five characters.
  private static String decrypt(String encoded)
  {
    if (encoded.isEmpty()) return encoded;
    char[] chars = encoded.toCharArray();
    int length = chars.length;
    int i = 0;
    do {
      int key;
      switch (i % 5) {
      case 0: 
        key = 'J';
        break;
      case 1: 
        key = 'M'; break;
      case 2: 
        key = 'L'; break;
      case 3: 
        key = '\\'; break;
      default: 
        key = '1';
      }
      chars[i] = (char) (chars[i] ^ key);
      i++;
    } while (i < length);
    return new String(chars);
  }
  
  static
  {
    detectPlatform();
  }
  

  private static void detectPlatform()
  {
    int j = ResourceLookup.mode;
    detectType:
    try {
      // A null property makes startsWith throw, and the catch then sets OS_TYPE_UNKNOWN.
      String property = System.getProperties().getProperty(decrypt(""));
      // The tests run in a fixed order and the first match wins, so a value matching two prefixes
      // gets the earlier type.
      int i = property.startsWith(decrypt("")) ? 1 : 0;
      if (j == 0) {
        if (i != 0) {
          osType = OS_TYPE_WINDOWS;
          break detectType;
        }
        i = property.startsWith(decrypt("")) ? 1 : 0;
        if (i != 0) {
          osType = OS_TYPE_MAC;
          break detectType;
        }
        i = property.startsWith(decrypt("")) ? 1 : 0;
        if (i != 0) {
          osType = OS_TYPE_SOLARIS;
          break detectType;
        }
        i = property.startsWith(decrypt("")) ? 1 : 0;
        if (i != 0) {
          osType = OS_TYPE_LINUX;
        }
        else
        {
          osType = OS_TYPE_UNKNOWN;
        }
      } else {
        osType = i;
      }
    }
    catch (Exception e) {
      osType = OS_TYPE_UNKNOWN;
    }
    try {
      // With mode 0 the variant tests also stop at the first match, checked in the order E, D, C,
      // and fall back to OS_VARIANT_A. A null property throws and lands in the catch below.
      String property = System.getProperties().getProperty(decrypt(""));
      int k = property.indexOf(decrypt(""));
      int m = -1;
      if (j == 0) {
        if (k != m) {
          osVariant = OS_VARIANT_E;
          if (j == 0) {
            return;
          }
        }
        k = property.indexOf(decrypt("")); }
      if (j == 0) {
        if (k != m) {
          osVariant = OS_VARIANT_D;
          if (j == 0) {
            return;
          }
        }
        k = property.indexOf(decrypt("")); }
      if (k != m) {
        osVariant = OS_VARIANT_C;
        if (j == 0) {
          return;
        }
      }
      k = OS_VARIANT_A;
      osVariant = k;
    }
    catch (NullPointerException e)
    {
      // The fallback read has a default, so getProperty cannot return null here. It yields
      // OS_VARIANT_B on a match and OS_VARIANT_A otherwise.
      int i = System.getProperties().getProperty(decrypt(""), "").indexOf(decrypt(""));
      if (j == 0) {
        if (i != -1) {
          osVariant = OS_VARIANT_B;
          if (j == 0) {
            return;
          }
        }
        i = OS_VARIANT_A; }
      osVariant = i;
    }
  }
  
  public static int getOsType()
  {
    return osType;
  }
  
  public static int getOsVariant() {
    return osVariant;
  }
}
