package app.license;

/**
 * The obfuscator's switch of the licence store; it keeps its default value.
 */
class Flags {
  static int flag;
}
