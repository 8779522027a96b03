package app.license;

/**
 * The program's public key for the licence store's signature check.
 */
class Keys {
  /** The serialised key; its text is hidden, so it is empty and no licence code verifies. */
  static String getPublicKeyData() {
    return new String();
  }
}
