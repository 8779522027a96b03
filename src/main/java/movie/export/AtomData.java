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
	
	abstract void writeContents(DataOutput dataoutput) throws IOException;
	
	public static int mode = 0;
	
	byte[] toBytes() {
		ByteArrayOutputStream bytearrayoutputstream = new ByteArrayOutputStream();
		DataOutputStream dataoutputstream = new DataOutputStream(bytearrayoutputstream);
		
		try {
			writeContents(dataoutputstream);
		} catch (IOException ioexception) {
			ioexception.printStackTrace();
		}
		
		return bytearrayoutputstream.toByteArray();
	}
	
	static Atom insertInto(AtomContainer atomcontainer, Atom atom, AtomData atomdata)
	{
		if(atomdata == null) {
			throw new RuntimeException(decodeString(""));
		}
		
		if(atomcontainer == null) {
			throw new RuntimeException(decodeString(""));
		}
		
		byte dataBytes[] = atomdata.toBytes();
		
		Atom newAtom = null;
		
		try {
			newAtom = atomcontainer.insertChild(atom, atomdata.getType(), 0, 0, dataBytes);
		} catch (QTException qtexception) {
			qtexception.printStackTrace();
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
