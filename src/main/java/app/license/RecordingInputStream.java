/*
 * Wraps an input stream and copies every byte it delivers into a CaptureCallback. A caller can
 * therefore drain the stream and then fetch everything that was read.
 */
package app.license;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public class RecordingInputStream extends FilterInputStream {

	private CaptureCallback recorder = new CaptureCallback();

	public RecordingInputStream(InputStream in) {
		super(in);
	}

	public int read() throws IOException {
		int i = in.read();
		if (i == -1) return i;
		// Only a broken underlying stream returns values above 255; such a value is passed on
		// unrecorded after a message is printed.
		if ((i & 0xffffff00) != 0) {
            System.out.println(decodeString(""));
            return i;
        }
		recorder.update((byte) i);
		return i;
	}

	public int read(byte[] b, int off, int len) throws IOException {
		int i = in.read(b, off, len);
		if (i == -1) return i;
		// Records only the i bytes actually read, starting at off.
		recorder.update(b, off, i);
		return i;
	}

	public byte[] getRecordedBytes() {
		return recorder.toByteArray();
	}

	private static String decodeString(String inp) {
		char[] chars = inp.toCharArray();
		for (int i = 0, n = chars.length; i < n; i++) {
			chars[i] = (char) ((int) chars[i] ^ (int)
				((i % 5 == 0) ? 0x3d :
				 (i % 5 == 1) ? 0x35 :
				 (i % 5 == 2) ? 0x31 :
				 (i % 5 == 3) ? 0x2f :
					 0x09));
		}
		return new String(chars);
	}

}
