/*
 * Base for the fixed-layout records that the export code serializes and stores as children of a
 * QuickTime atom container. A subclass gives its four-character type and writes its fields through
 * a DataOutput; toBytes runs that write into memory, and insertInto hands the bytes to the
 * container under the given parent. The static mode field is shared state that HotSpotAtom,
 * PanoramaAtom, QtUtil and DebugLog read to pick branches, so changing it changes their output.
 */
package movie.export;

import java.io.ByteArrayOutputStream;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.IOException;

import quicktime.QTException;
import quicktime.std.movies.Atom;
import quicktime.std.movies.AtomContainer;

public abstract class AtomData implements QtConstants {

	abstract int getType();
	
	abstract void writeContents(DataOutput out) throws IOException;
	
	public static int mode = 0;
	
	byte[] toBytes() {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		
		try {
			// DataOutputStream writes big-endian. An IOException only prints its trace, and
			// whatever bytes were written before it are still returned.
			writeContents(out);
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return bytes.toByteArray();
	}
	
	static Atom insertInto(AtomContainer container, Atom parent, AtomData data)
	{
		if(data == null) {
			throw new RuntimeException(decodeString(""));
		}
		
		if(container == null) {
			throw new RuntimeException(decodeString(""));
		}
		
		byte dataBytes[] = data.toBytes();
		
		Atom newAtom = null;
		
		try {
			// On a QTException the trace is printed and null is returned, so callers get null
			// rather than an exception.
			newAtom = container.insertChild(parent, data.getType(), 0, 0, dataBytes);
		} catch (QTException e) {
			e.printStackTrace();
		}
		
		return newAtom;
	}

	// XORs each character with a repeating five-value key
	private static String decodeString(String s) {
		if (s.isEmpty()) return s;
		char ac[] = s.toCharArray();
		int i = ac.length;
		boolean flag;
		if(i <= 1)
			flag = false;
		else
			flag = true;
		int l = 0;
		do
		{
			if(flag)
			{
				if(l >= i)
					return new String(ac);
				flag = false;
				continue;
			}
			int k;
			switch(l % 5)
			{
			case 0: // '\0'
				k = 21;
				break;

			case 1: // '\001'
				k = 124;
				break;

			case 2: // '\002'
				k = 11;
				break;

			case 3: // '\003'
				k = 92;
				break;

			default:
				k = 85;
				break;
			}
			ac[l] = (char)(ac[l] ^ (char)k);
			l++;
			flag = true;
		} while(true);
	}
}
