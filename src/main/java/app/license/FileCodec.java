/*
 * Turns files, strings and byte arrays into byte arrays through a CaptureCallback recorder. A file
 * is read either byte by byte or by draining a RecordingInputStream. readFile and loadFile print
 * the stack trace of any exception instead of passing it on.
 */
package app.license;

import java.io.File;
import java.io.FileInputStream;

public class FileCodec {

	static byte[] readFile(File file) {
		CaptureCallback recorder = new CaptureCallback();
		try {
			FileInputStream in = new FileInputStream(file);
			int i;
			while ((i = in.read()) != -1) {
                // read() yields -1 or a value from 0 to 255, so this branch runs only if the
                // stream breaks that contract; it prints a message and returns null.
                if ((i & 0xffffff00) != 0) {
                    System.out.println(decodeString(""));
                    return null;
                }
				recorder.update((byte) i);
			}
			return recorder.toByteArray();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Reached after any exception, including a missing file.
		return null;
	}

	public static byte[] compress(String str) {
		CaptureCallback c = new CaptureCallback();
		c.update(str);
		return c.toByteArray();
	}

	public static byte[] compress(byte[] data) {
		CaptureCallback c = new CaptureCallback();
		c.update(data);
		return c.toByteArray();
	}

    public static byte[] loadFile(String name) {
        RecordingInputStream is = null;
        try {
            FileInputStream in = new FileInputStream(name);
            int i;
			is = new RecordingInputStream(in);
			// The loop body is empty because reading through RecordingInputStream records each
			// byte as a side effect.
			while ((i = is.read()) != -1) { }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return is.getRecordedBytes();
    }

	private static String decodeString(String inp) {
		char[] chars = inp.toCharArray();
		for (int i = 0, n = chars.length; i < n; i++) {
			chars[i] = (char) ((int) chars[i] ^ (int)
				((i % 5 == 0) ? 0x78 :
				 (i % 5 == 1) ? 0x50 :
				 (i % 5 == 2) ? 0x34 :
				 (i % 5 == 3) ? 0x3b :
					 0x54));
		}
		return new String(chars);
	}

}
