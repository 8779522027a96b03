/*
 * Holds one process-wide ResourceBundle, chosen by loadBundle, and serves lookups from it through
 * getString. A small static map filled at class initialisation backs getCached. loadBundle strips
 * one leading and one trailing File.separator from the base name and appends the suffix. It
 * replaces the shared bundle only when loading succeeds. The public mode field, 0 by default, is
 * read across the package to choose branches.
 */
package app.ui;

import java.io.File;
import java.util.HashMap;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class ResourceLookup {
  public static final int RESULT_OK = 0;
  public static final int RESULT_FAILED = 1;
  /**
   * Shared by every caller. It is null until a loadBundle call succeeds, and each later success
   * replaces it.
   */
  private static ResourceBundle bundle = null;
  
  public static int mode = 0;
  // switch of the obfuscator; it keeps its default value
  public static int flowMode;
  
  private static HashMap cache;
  
  static 
  {
    cache = new HashMap();
    cache.put(decrypt(""), decrypt(""));
  }
  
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
        key = 'V';
        break;
      case 1: 
        key = ','; break;
      case 2: 
        key = 0x15; break;
      case 3: 
        key = ' '; break;
      default: 
        key = 'u';
      }
      chars[i] = (char) (chars[i] ^ key);
      i++;
    } while (i < length);
    return new String(chars);
  }
  
  public static String getCached(String key) {
    return (String)cache.get(decrypt(""));
  }
  

  public static int loadBundle(String baseName, String suffix, Locale locale)
  {
    int result = RESULT_OK;
    // An empty baseName throws StringIndexOutOfBoundsException here, out of loadBundle.
    boolean separator = baseName.substring(0, 1).equals(File.separator);
    String name;
    try {
      if (mode == 0) {
        if (separator) {
          baseName = baseName.substring(1, baseName.length());
        }
        // The trailing check runs on the already trimmed name. Where File.separator is "/", the
        // base "/msgs/" with suffix "_ui" becomes "msgs", then "msgs_ui".
        separator = baseName.substring(baseName.length() - 1).equals(File.separator); }
      if (separator)
        baseName = baseName.substring(0, baseName.length() - 1);
      name = new StringBuffer(String.valueOf(String.valueOf(baseName))).append("").append(suffix)
        .toString();
    }
    catch (MissingResourceException e) {
      return RESULT_FAILED;
    }
    try {
      // On MissingResourceException the previously loaded bundle stays in place and RESULT_FAILED
      // is returned.
      bundle = ResourceBundle.getBundle(name, locale);
    }
    catch (MissingResourceException e) {
      result = RESULT_FAILED;
    }
    return result;
  }
  

  public static String getString(String key)
  {
    String value = null;
    try {
      // With mode 0 and no bundle loaded, the result is null. A missing key prints the stack trace
      // and also returns null. A non-String value throws ClassCastException at the cast.
      Object found = bundle;
      if (mode == 0) {
        if (found == null) {
          return value;
        }
        found = bundle.getObject(key); }
      value = (String)found;
    }
    catch (MissingResourceException e) {
      e.printStackTrace();
    }
    return value;
  }
}
