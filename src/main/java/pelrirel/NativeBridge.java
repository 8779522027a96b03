/*
 * Exchanges values with a native library through static fields of CaptureException. Each call
 * stores an operation code in c, plus an index in i or outgoing bytes in d, and then calls
 * NativeLib.cc, which leaves its result in d or r1. Int and long reads come back as bytes that
 * pass through CryptoGuard's cipher before being packed big-endian. Float and double reuse those
 * paths through their bit patterns. Calls must not overlap, since each one relies on the shared
 * fields between setting them and reading the result.
 */
package pelrirel;

import unnamed.MainFrame;

public class NativeBridge {

  /**
   * Code 1001 asks for a byte array in d; the cast throws if d holds any other type.
   */
  public static byte[] fetchBytes() {
    CaptureException.c = 1001;
    NativeLib.cc();
    return (byte[]) CaptureException.d;
  }

  /**
   * Code 2001 leaves an int in r1, which CryptoGuard.verify checks a signature over.
   */
  public static int readInt() {
    CaptureException.c = 2001;
    NativeLib.cc();
    return CaptureException.r1;
  }

  public static void flush() {
    CaptureException.c = 888;
    NativeLib.cc();
  }

  /**
   * Code 3000 with index i fills d. Those bytes go through CryptoGuard.encrypt, and bytesToInt
   * needs at least four of them, so a null cipher result throws.
   */
  public static int readIntAt(int position) {
    int intValue = 0;
    CaptureException.i = position;
    CaptureException.c = 3000;
    NativeLib.cc();
    byte[] encryptedBytes = (byte[]) CaptureException.d;
    encryptedBytes = CryptoGuard.encrypt((byte[]) CaptureException.d);
    intValue = bytesToInt(encryptedBytes);
    return intValue;
  }

  public static long readLongAt(int position) {
    long longValue = 0;
    CaptureException.i = position;
    // Code 3100 is the eight-byte counterpart, decoded by bytesToLong.
    CaptureException.c = 3100;
    NativeLib.cc();
    byte[] encryptedBytes = (byte[]) CaptureException.d;
    encryptedBytes = CryptoGuard.encrypt((byte[]) CaptureException.d);
    longValue = bytesToLong(encryptedBytes);
    return longValue;
  }

  public static float readFloatAt(int position) {
    // The int is taken as raw IEEE 754 bits, so 0x3F800000 reads as 1.0f.
    int intValue = readIntAt(position);
    return Float.intBitsToFloat(intValue);
  }

  public static double readDoubleAt(int position) {
    long longValue = readLongAt(position);
    return Double.longBitsToDouble(longValue);
  }

  /**
   * Writes store plain big-endian bytes in d under code 8000, without the cipher step the read
   * path applies.
   */
  public static void writeIntAt(int position, int value) {
    CaptureException.i = position;
    CaptureException.d = intToBytes(value);
    CaptureException.c = 8000;
    NativeLib.cc();
  }

  public static void writeLongAt(int position, long value) {
    CaptureException.i = position;
    CaptureException.d = longToBytes(value);
    CaptureException.c = 8100;
    NativeLib.cc();
  }

  public static void writeFloatAt(int position, float value) {
    writeIntAt(position, Float.floatToIntBits(value));
  }

  public static void writeDoubleAt(int position, double value) {
    writeLongAt(position, Double.doubleToLongBits(value));
  }

  static int bytesToInt(byte[] bytes) {
    // Masking each shifted byte keeps a negative byte's sign extension out of the other slots: {0,
    // 0, 1, -1} gives 0x000001FF = 511.
    return 0 | (bytes[0] << 24) & 0xff000000 | (bytes[1] << 16) & 0x00ff0000 | (bytes[2] << 8) & 0x0000ff00 | bytes[3] & 0x000000ff;
  }

  static byte[] intToBytes(int value) {
    byte[] temp = new byte[4];
    // Most significant byte first, so 511 becomes {0, 0, 1, -1}.
    temp[0] = (byte) ((value >> 24) & 0xff);
    temp[1] = (byte) ((value >> 16) & 0xff);
    temp[2] = (byte) ((value >> 8) & 0xff);
    temp[3] = (byte) ((value) & 0xff);
    return temp;
  }

  static long bytesToLong(byte[] bytes) {
    int arb = CryptoGuard.checkState;
    long longValue = 0 | (((long) bytes[0]) << 56) & 0xff00000000000000l
        | (((long) bytes[1]) << 48) & 0x00ff000000000000l
        | (((long) bytes[2]) << 40) & 0x0000ff0000000000l
        | (((long) bytes[3]) << 32) & 0x000000ff00000000l
        | (((long) bytes[4]) << 24) & 0x00000000ff000000l
        | (((long) bytes[5]) << 16) & 0x0000000000ff0000l
        | (((long) bytes[6]) << 8) & 0x000000000000ff00l
        | (((long) bytes[7])) & 0x00000000000000ffl;
    // While MainFrame.checkFlag is set, each decode raises CryptoGuard.checkState by one, which
    // changes later toHex and fromHex results.
    if(MainFrame.checkFlag) {
      arb++;
      CryptoGuard.checkState = arb;
    }
    return longValue;
  }

  static byte[] longToBytes(long value) {
    int arb = CryptoGuard.checkState;
    byte[] output = new byte[8];
    output[0] = (byte) ((value >> 56) & 0xff);
    output[1] = (byte) ((value >> 48) & 0xff);
    output[2] = (byte) ((value >> 40) & 0xff);
    output[3] = (byte) ((value >> 32) & 0xff);
    output[4] = (byte) ((value >> 24) & 0xff);
    output[5] = (byte) ((value >> 16) & 0xff);
    output[6] = (byte) ((value >> 8) & 0xff);
    output[7] = (byte) ((value) & 0xff);
    // A nonzero checkState flips MainFrame.checkFlag on every encode.
    if(arb != 0)
      MainFrame.checkFlag = !MainFrame.checkFlag;
    return output;
  }

}
