package app.license;

import java.io.UnsupportedEncodingException;

/**
 * Turns the text that keys the licence store's cipher into bytes.
 */
class ByteConverter {
  static byte[] toBytes(String text) {
    try {
      return text.getBytes("UTF-8");
    } catch (UnsupportedEncodingException e) {
      throw new IllegalStateException(e);
    }
  }
}
