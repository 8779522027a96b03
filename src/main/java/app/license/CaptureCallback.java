/*
 * Wraps one SHA-1 MessageDigest. Bytes or text fed through the update overloads add up until
 * toByteArray returns the hash, and the static digest hashes a single array in one call.
 */
package app.license;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Records bytes into a SHA-1 digest, which FileCodec and RecordingInputStream keep of what they read.
 */
class CaptureCallback {
  private final MessageDigest digest;

  CaptureCallback() {
    try {
      digest = MessageDigest.getInstance("SHA-1");
    } catch (NoSuchAlgorithmException e) {
      // Every Java platform must provide SHA-1, so this is not expected to be thrown.
      throw new IllegalStateException(e);
    }
  }

  void update(byte b) {
    digest.update(b);
  }

  void update(byte[] data) {
    digest.update(data);
  }

  void update(byte[] data, int offset, int length) {
    digest.update(data, offset, length);
  }

  /**
   * Text is hashed as its UTF-8 bytes, so it only matches a hash of the same text encoded the same
   * way.
   */
  void update(String text) {
    try {
      digest.update(text.getBytes("UTF-8"));
    } catch (UnsupportedEncodingException e) {
      throw new IllegalStateException(e);
    }
  }

  /**
   * MessageDigest.digest resets the digest. A second call therefore returns the hash of the bytes
   * fed since the first, not the same value.
   */
  byte[] toByteArray() {
    return digest.digest();
  }

  static byte[] digest(byte[] data) {
    CaptureCallback c = new CaptureCallback();
    c.update(data);
    return c.toByteArray();
  }
}
