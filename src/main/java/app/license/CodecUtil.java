/*
 * Packs byte arrays into a stream of big-endian ints made by a BlockCipher, headed by the plain
 * length, and also unpacks that format. Stream, byte-array and raw-key variants all funnel into
 * the same reader and writer. readSignedObject chains these steps: it decodes a header twice and
 * checks the class name it holds. It then reads the payload from the same stream and compares the
 * payload's CaptureCallback digest with the signature stored in the header.
 */
package app.license;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.OutputStream;

final class CodecUtil {

	/**
	 * Reads the first four bytes as a big-endian int. Masking the lower three bytes stops sign
	 * extension, so {0x00,0x00,0x01,0xFF} gives 256 + 255 = 511.
	 */
	static final int bytesToInt(byte[] buf) {
		return (buf[0] << 24) | ((buf[1] & 0xff) << 16) | ((buf[2] & 0xff) << 8) | (buf[3] & 0xff);
	}

	static final byte[] decodeStream(InputStream in, BlockCipher codec) throws IOException {
		DataInputStream dis = new DataInputStream(in);
		int size = dis.readInt();
        // Each 8-byte block takes two ints and the byte count is rounded up to whole blocks, so
        // size 10 gives ((10+7)/8)*2 = 4 ints.
        int blockCount = ((size + 7) / 8) * 2;
		int[] b = new int[blockCount];
		for (int i = 0; i < blockCount; i++) {
			b[i] = dis.readInt();
		}
		// The decrypted result is not cut to size here; decodeSizedStream is the variant that
		// trims it.
		return codec.decrypt(b);
	}

	static final byte[] decodeSizedStream(InputStream in, BlockCipher codec) throws IOException {
		DataInputStream dis = new DataInputStream(in);
		int size = dis.readInt();
        int blockCount = ((size + 7) / 8) * 2;
		int[] b = new int[blockCount];
		for (int i = 0; i < blockCount; i++) {
			b[i] = dis.readInt();
		}
		byte[] cb = codec.decrypt(b);
		byte[] c = new byte[size];
		// Keeps only the first size bytes and drops the tail added by rounding up to whole blocks.
		// If decrypt returned fewer than size bytes, arraycopy throws IndexOutOfBoundsException.
		System.arraycopy(cb, 0, c, 0, size);
		return c;
	}

	static final byte[] decodeStream(InputStream in, byte[] key) throws IOException {
		return decodeStream(in, new BlockCipher(key));
	}

	static final byte[] decodeBytes(byte[] data, BlockCipher codec) throws IOException {
		return decodeStream(new ByteArrayInputStream(data), codec);
	}

	static final byte[] decodeBytes(byte[] data, byte[] key) throws IOException {
		return decodeBytes(data, new BlockCipher(key));
	}

	static final byte[] encodeBytes(byte[] data, byte[] key) throws IOException {
		return encodeBytes(data, new BlockCipher(key));
	}

	static final byte[] decodeSizedBytes(byte[] data, BlockCipher codec) throws IOException {
		return decodeSizedStream(new ByteArrayInputStream(data), codec);
	}

	static final byte[] encodeBytes(byte[] data, BlockCipher codec) throws IOException {
		int[] b = codec.encrypt(data, data.length);
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(bos);
		// The plain length goes first so the reader can work out how many ints follow and how many
		// bytes to keep. Writer and reader must agree on this layout.
		dos.writeInt(data.length);
		for (int i = 0; i < b.length; i++) {
			dos.writeInt(b[i]);
		}
		return bos.toByteArray();
	}

	static final void encodeToStream(OutputStream out, byte[] data, BlockCipher codec) throws IOException {
		int[] b = codec.encrypt(data, data.length);
		DataOutputStream dos = new DataOutputStream(out);
		dos.writeInt(data.length);
		for (int i = 0; i < b.length; i++) {
			dos.writeInt(b[i]);
		}
	}

	static final void encodeToStream(OutputStream out, byte[] data, byte[] key) throws IOException {
		encodeToStream(out, data, new BlockCipher(key));
	}

	public static final byte[] readSignedObject(InputStream in, String expectedClassName, BlockCipher codec) throws Exception {
		byte[] expectedSignature = null;
		byte[] objectData = null;
		// The header is wrapped twice: the outer sized decode yields bytes that are themselves a
		// sized, encrypted record.
		byte[] obj = decodeSizedStream(in, codec);
		obj = decodeSizedBytes(obj, codec);
		ByteArrayInputStream bis = new ByteArrayInputStream(obj);
		ObjectInputStream ois = new ObjectInputStream(bis);
		// The header holds three serialized objects in fixed order: a Boolean, the expected digest
		// bytes, then a class name. The Boolean is read only to move past it.
		boolean objIsUserObject = ((Boolean) ois.readObject()).booleanValue();
		expectedSignature = (byte[]) ois.readObject();
		String classname = (String) ois.readObject();
		// A mismatched class name returns null before the payload is read, which leaves the stream
		// positioned just after the header.
		if (!classname.equals(expectedClassName)) {
			return null;
		}
		// The payload is a further sized record on the same stream, so it must directly follow the
		// header.
		byte[] objBytes = decodeSizedStream(in, codec);
		byte[] digest = CaptureCallback.digest(objBytes);
		if (!signaturesMatch(digest, expectedSignature)) return null;
		objectData = objBytes;
		return objectData;
	}

	private static boolean signaturesMatch(byte[] computed, byte[] expected) {
        // Different lengths fail at once; otherwise the bytes are compared one by one.
        if (computed.length != expected.length) return false;
        for (int i = 0; i < computed.length; i++) {
            if (computed[i] != expected[i]) return false;
        }
        return true;
    }

	/**
	 * Produces lower-case hex with two digits per byte, padding values below 0x10 with a zero, so
	 * {0x0A, 0xFF} becomes "0aff".
	 */
	static String toHex(byte[] b) {
		StringBuffer buf = new StringBuffer(b.length * 2);
		for (int i = 0; i < b.length; i++) {
			if ((b[i] & 0xff) < 0x10) buf.append("0");
			buf.append(Long.toString(b[i] & 0xff, 16));
		}
		return buf.toString();
	}

}
