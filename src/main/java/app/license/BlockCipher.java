package app.license;

/**
 * XTEA over 8-byte blocks, each block two ints, keyed by 16 bytes taken from the key (repeated when
 * shorter); the licence store's files are coded with it.
 */
class BlockCipher {
  private static final int DELTA = 0x9E3779B9;
  private static final int ROUNDS = 32;
  private final int[] k = new int[4];

  BlockCipher(byte[] key) {
    for (int i = 0; i < 16; i++) {
      int b = key.length == 0 ? 0 : key[i % key.length] & 0xff;
      k[i / 4] = (k[i / 4] << 8) | b;
    }
  }

  /** The first length bytes of data, zero-padded to whole blocks, coded. */
  int[] encrypt(byte[] data, int length) {
    int[] v = new int[((length + 7) / 8) * 2];
    for (int i = 0; i < length; i++) {
      v[i / 4] |= (data[i] & 0xff) << (24 - 8 * (i % 4));
    }
    for (int b = 0; b < v.length; b += 2) {
      int v0 = v[b], v1 = v[b + 1], sum = 0;
      for (int r = 0; r < ROUNDS; r++) {
        v0 += (((v1 << 4) ^ (v1 >>> 5)) + v1) ^ (sum + k[sum & 3]);
        sum += DELTA;
        v1 += (((v0 << 4) ^ (v0 >>> 5)) + v0) ^ (sum + k[(sum >>> 11) & 3]);
      }
      v[b] = v0;
      v[b + 1] = v1;
    }
    return v;
  }

  byte[] decrypt(int[] blocks) {
    byte[] out = new byte[blocks.length * 4];
    for (int b = 0; b + 1 < blocks.length; b += 2) {
      int v0 = blocks[b], v1 = blocks[b + 1], sum = DELTA * ROUNDS;
      for (int r = 0; r < ROUNDS; r++) {
        v1 -= (((v0 << 4) ^ (v0 >>> 5)) + v0) ^ (sum + k[(sum >>> 11) & 3]);
        sum -= DELTA;
        v0 -= (((v1 << 4) ^ (v1 >>> 5)) + v1) ^ (sum + k[sum & 3]);
      }
      for (int i = 0; i < 4; i++) {
        out[4 * b + i] = (byte) (v0 >>> (24 - 8 * i));
        out[4 * b + 4 + i] = (byte) (v1 >>> (24 - 8 * i));
      }
    }
    return out;
  }
}
