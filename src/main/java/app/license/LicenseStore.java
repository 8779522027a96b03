/*
 * Keeps the license holder and code in static fields and loads them at construction from a file
 * that is decoded in several layers and then deserialized. A pair is accepted when the code, read
 * as hex, verifies as a signature over the holder's bytes under a public key that is deserialized
 * from Keys. setLicense stores new values and writes them back only if they verify, encoding them
 * in the reverse layer order. Hex and Java-serialization helpers convert between strings and the
 * byte forms that the key and signature use.
 */
package app.license;

import java.security.PublicKey;
import java.security.Signature;

public class LicenseStore
{
  /**
   * Static, so every instance shares the same holder and code, and each construction overwrites
   * them from the file.
   */
  public static String licenseHolder = null;
  public static String licenseCode = null;
  /**
   * Per instance: true after a pair verifies at load or after saveState finishes.
   */
  private boolean saved = false;

  public LicenseStore()
  {
    try {
      loadState(new java.io.FileInputStream(decodeText("")));

      // Verifies whatever loadState read. If it fails while Flags.flag is 0, the holder is
      // replaced by a decoded default and licenseCode keeps its loaded value.
      saved = verifySignature();

      if (Flags.flag == 0) {
        if (!saved) {
          licenseHolder = decodeText("");
        }
      } 
    }
    catch (Exception ex) {
      // Any exception while opening, decoding or reading the file resets the holder and marks the
      // store unsaved. licenseCode is left as it was.
      licenseHolder = decodeText("");

      saved = false;
    }
  }

  public String getLicenseHolder() {
    return licenseHolder;
  }

  public String getLicenseCode() {
    return licenseCode;
  }

  /**
   * Both static fields are set before verifying, so unverified values still stay in memory. Only a
   * verified pair is written to the file, and write errors are swallowed.
   */
  public void setLicense(String name, String code) {
    licenseHolder = name;
    licenseCode = code;

    if (verifySignature())
      try {
        saveState(new java.io.FileOutputStream(decodeText("")));
      } catch (Exception ex) {
      }
  }

  // Checks the license code as a signature of the license holder against the embedded public key
  private boolean verifySignature()
  {
    try {
      // Any exception, such as a malformed key, odd-length hex or a null field, is caught, and the
      // method returns false instead of propagating it.
      PublicKey k = (PublicKey)deserialize(Keys.getPublicKeyData());
      byte[] sig = fromHex(licenseCode);
      // getBytes uses the platform default charset, so a holder with non-ASCII characters verifies
      // only if it was signed in that same encoding.
      byte[] data = licenseHolder.getBytes();
      Signature s = Signature.getInstance(decodeText(""));
      s.initVerify(k);
      s.update(data);
      return s.verify(sig);
    }
    catch (Exception ex) {
    }
    return false;
  }

  // The stored state is decoded in several layers, each keyed by a system property
  private void loadState(java.io.InputStream in) throws Exception {
    // Mirrors saveState in reverse: the stream layer is removed first, then four byte layers, each
    // keyed by bytes of a system property.
    byte[] b = CodecUtil.decodeStream(in, ByteConverter.toBytes(System.getProperty(decodeText(""))));
    b = CodecUtil.decodeBytes(b, ByteConverter.toBytes(System.getProperty(decodeText(""))));
    b = CodecUtil.decodeBytes(b, ByteConverter.toBytes(System.getProperty(decodeText(""))));
    b = CodecUtil.decodeBytes(b, ByteConverter.toBytes(System.getProperty(decodeText(""))));
    b = CodecUtil.decodeBytes(b, ByteConverter.toBytes(System.getProperty(decodeText(""))));
    java.io.ByteArrayInputStream bin = new java.io.ByteArrayInputStream(b);

    // resolveClass rejects every class but String. Any other object in the stream fails the load,
    // and the failure reaches the constructor's catch.
    java.io.ObjectInputStream o = new java.io.ObjectInputStream(bin) {
      protected Class<?> resolveClass(java.io.ObjectStreamClass desc)
              throws java.io.IOException, ClassNotFoundException {
        if (!String.class.getName().equals(desc.getName())) {
          throw new java.io.InvalidClassException(desc.getName(), "unexpected class in license state");
        }
        return super.resolveClass(desc);
      }
    };

    // Only the first two objects are read. The extra values that saveState appends after them stay
    // unread.
    licenseHolder = (String)o.readObject();
    licenseCode = (String)o.readObject();
  }

  private void saveState(java.io.OutputStream out) throws java.io.IOException {
    java.io.ByteArrayOutputStream bout = new java.io.ByteArrayOutputStream();

    java.io.ObjectOutputStream o = new java.io.ObjectOutputStream(bout);

    o.writeObject(licenseHolder);
    o.writeObject(licenseCode);

    // These extra objects follow the holder and the code. loadState stops reading before them.
    o.writeObject(System.getProperty(decodeText("")));
    o.writeObject(System.getProperty(decodeText("")));
    o.writeObject(System.getProperty(decodeText("")));
    o.writeObject(System.getProperty(decodeText("")));
    o.writeObject(decodeText(""));
    o.writeObject(decodeText(""));
    o.writeObject(decodeText(""));
    o.writeObject(decodeText(""));

    byte[] b = bout.toByteArray();

    // Four byte layers are applied, then the stream layer is written to out, which is the reverse
    // of loadState's order.
    b = CodecUtil.encodeBytes(b, ByteConverter.toBytes(System.getProperty(decodeText(""))));
    b = CodecUtil.encodeBytes(b, ByteConverter.toBytes(System.getProperty(decodeText(""))));
    b = CodecUtil.encodeBytes(b, ByteConverter.toBytes(System.getProperty(decodeText(""))));
    b = CodecUtil.encodeBytes(b, ByteConverter.toBytes(System.getProperty(decodeText(""))));
    CodecUtil.encodeToStream(out, b, ByteConverter.toBytes(System.getProperty(decodeText(""))));
    // write(int) keeps only the low eight bits of the length; for example, a length of 300 is
    // written as the byte 44.
    out.write(b.length);

    // Reached only if every write succeeds. An exception leaves saved unchanged.
    this.saved = true;
  }

  public boolean isSaved() {
    return this.saved;
  }

  /**
   * Java-serializes the object and returns its bytes as uppercase hex through toHex. If
   * serialization fails, it prints the stack trace and returns null.
   */
  static String serialize(Object o)
  {
    try {
      java.io.ByteArrayOutputStream bout = new java.io.ByteArrayOutputStream();
      java.io.ObjectOutputStream out = new java.io.ObjectOutputStream(bout);
      out.writeObject(o);
      byte[] b = bout.toByteArray();
      return toHex(b);
    } catch (Exception ex) {
      ex.printStackTrace();
    }

    return null;
  }

  public static String toHex(byte[] b) {
    StringBuffer sb = new StringBuffer(b.length << 1);
    for (int i = 0; i < b.length; i++) {
      if ((b[i] & 0xFF) < 16)
        sb.append("");
      // Masking with 0xFF maps negative bytes into 0–255; for example, byte -1 becomes 255, which
      // prints as ff and is uppercased at the end.
      sb.append(Long.toString(b[i] & 0xFF,16));
      // When Flags.flag is nonzero, the loop stops after the first byte.
      if (Flags.flag != 0) {
        break;
      }
    }

    return sb.toString().toUpperCase();
  }

  /**
   * Reverses serialize by turning hex into bytes and reading one object. Any failure, including
   * bad hex, prints the trace and returns null.
   */
  public static Object deserialize(String s) {
    try {
      byte[] b = fromHex(s);
      java.io.ByteArrayInputStream bin = new java.io.ByteArrayInputStream(b);
      java.io.ObjectInputStream o = new java.io.ObjectInputStream(bin);
      return o.readObject();
    } catch (Exception ex) {
      ex.printStackTrace(); }
    return null;
  }

  public static byte[] fromHex(String s)
          throws ArrayIndexOutOfBoundsException {
    int temp = Flags.flag;
    int len = s.length();
    int len2 = len % 2;
    // When Flags.flag is 0, odd-length input throws, and even-length input produces len / 2 bytes,
    // one for each pair of hex digits.
    if (temp == 0) {
      if (len2 != 0) {
        throw new ArrayIndexOutOfBoundsException(decodeText("") + len);
      }
      len2 = len / 2;
    }

    int len4 = len2;
    byte[] b = new byte[len4];
    byte[] b2 = new byte[2];
    int pos = 0;
    for (int index = 0; index < len4; index++) {
      for (int digit = 0; digit < 2; digit++) {
        char c = s.charAt(pos++);
        // When Flags.flag is nonzero, each pair stops after reading its first character, before
        // decoding it.
        if (temp != 0) break;
        // A character outside 0-9, A-F and a-f matches no case, so b2[digit] keeps its value from
        // the previous pair, or 0 at the start.
        switch (c) {
          case '0':
            b2[digit] = 0;
            break;
          case '1':
            b2[digit] = 1;
            break;
          case '2':
            b2[digit] = 2;
            break;
          case '3':
            b2[digit] = 3;
            break;
          case '4':
            b2[digit] = 4;
            break;
          case '5':
            b2[digit] = 5;
            break;
          case '6':
            b2[digit] = 6;
            break;
          case '7':
            b2[digit] = 7;
            break;
          case '8':
            b2[digit] = 8;
            break;
          case '9':
            b2[digit] = 9;
            break;
          case 'A':
            b2[digit] = 10;
            break;
          case 'B':
            b2[digit] = 11;
            break;
          case 'C':
            b2[digit] = 12;
            break;
          case 'D':
            b2[digit] = 13;
            break;
          case 'E':
            b2[digit] = 14;
            break;
          case 'F':
            b2[digit] = 15;
            break;
          case 'a':
            b2[digit] = 10;
            break;
          case 'b':
            b2[digit] = 11;
            break;
          case 'c':
            b2[digit] = 12;
            break;
          case 'd':
            b2[digit] = 13;
            break;
          case 'e':
            b2[digit] = 14;
            break;
          case 'f':
            b2[digit] = 15;
          }
      }
      // High digit shifted left by four, OR low digit; for example, "3F" gives 3<<4 | 15 = 63, and
      // "FF" gives 255, which casts to byte -1.
      b[index] = ((byte)(b2[0] << 4 | b2[1]));
      if (temp != 0) {
        break;
      }
    }
    return b;
  }

  // XORs every character with a repeating five-value key
  private static String decodeText(String string)
  {
    if (string.isEmpty()) return string;
    char[] c = string.toCharArray();

    int length = c.length;

    int i = 0;
    do {
      // Uses the same scheme as CheckTask's decodeText with a different key. Because XOR undoes
      // itself, applying the method twice returns the input.
      c[i] = ((char)(c[i] ^ (i % 5 == 0 ? '\002' : i % 5 == 1 ? '9' : i % 5 == 2 ? '\005' : i % 5 == 3 ? 'F' : '\005')));

      i++;
    } while (i < length);

    return new String(c);
  }
}
