/*
 * Helpers around QuickTime for Java used by the export path: Pascal-string conversion for atom
 * payloads, conversion between four-character codes and ints, and the file steps of building a
 * movie. joinMovies shows the order: open a QTSession, create the movie in the work file, wrap
 * each image in a QTFile and pass them to MovieBuilder.exportJpegWithReferences, add the movie
 * resource to the work file, then flatten into the output file. When mode is 0 the finally block
 * closes the session. Memory is logged between steps through DebugLog.
 */
package movie.export;

import java.io.File;

import quicktime.QTException;
import quicktime.QTSession;
import quicktime.io.OpenMovieFile;
import quicktime.io.QTFile;
import quicktime.std.movies.Movie;
import quicktime.util.QTUtils;

public class QtUtil implements QtConstants {

	/**
	 * Creates a newly allocated array of bytes that represents the given String as a Pascal (length-prefixed) String.
	 *
	 * @param s the String which is to be enclosed in the returned array of bytes
	 * @return a newly allocated array of bytes that represents the given String as a Pascal(length-prefixed) String
	 */
	public static byte[] toPString(String s) {
		int size = 0;
		
		if(AtomData.mode != 0) {
			// Sets the buffer size passed to String2PString; with mode 0 it is twice the character
			// count, capped at 255 once the string exceeds 126 characters, so 10 characters give
			// 20 and 200 give 255.
			size = (126 * s.length());
		} else {
			if(s.length() > 126) {
				size = 255;
			} else {
				size = 2 * s.length();
			}
		}
		return QTUtils.String2PString(s, size);
	}

	public static String fourCCToString(int fourCC) {
		char a[] = new char[4];
		
		// Bytes are taken from the most significant down, so 0x76727363 gives 'v','r','s','c';
		// each char holds one value from 0 to 255.
		a[0] = (char)((fourCC >> 24) & 0xFF);
		a[1] = (char)((fourCC >> 16) & 0xFF);
		a[2] = (char)((fourCC >> 8) & 0xFF);
		a[3] = (char)(fourCC & 0xFF);
		
		return new String(a);
	}

	public static int fourCCFromString(String fourCCString) {
		char charArray[] = new char[4];
		// An empty string maps to 0; any other string shorter than four characters makes getChars
		// throw StringIndexOutOfBoundsException, and characters past the fourth are ignored.
		if (fourCCString.length() == 0) return 0;
		
		fourCCString.getChars(0, 4, charArray, 0);
		
		// The & 0xFF mask keeps only the low byte of each char, so characters above 255 lose their
		// high bits.
		int result = (charArray[0] & 0xFF) << 24;
		result |= (charArray[1] & 0xFF) << 16;
		result |= (charArray[2] & 0xFF) << 8;
		result |= charArray[3] & 0xFF;
		
		return result;
	}
	
	public static Movie openMovieFile(String filename) throws QTException {
		QTFile qtfile = new QTFile(filename);
		// Creates the movie file at that path, passing 'TVOD' as the creator code together with a
		// flag word, and returns the movie bound to it.
		return Movie.createMovieFile(qtfile, 0x54564F44, 0x90000000); // 'TVOD'
	}
	
	public static void addMovieResource(Movie m, String filename) throws QTException {
		QTFile qtfile = new QTFile(filename);
		OpenMovieFile omf = OpenMovieFile.asWrite(qtfile);
		int resID = -1;
		try {
			m.addResource(omf, resID, filename);
		} finally {
			// Closing in finally releases the write handle even when addResource throws.
			omf.close();
		}
	}

	public static void flattenMovie(Movie m, String filename) throws QTException {
		QTFile qtfile = new QTFile(filename);
		int resRefNum = -1;
		m.flattenData(73, qtfile, QtUtil.fourCCFromString(decodeString("")), resRefNum, 0x90000000);
	}


	public static void joinMovies(File outputFile, File[] imageFiles, File workFile) throws Exception {

		int mode = AtomData.mode;
		
		DebugLog.enableLogging();
		DebugLog.gcAndLogMemory(decodeString(""));
		
		boolean qtSessionOpen = false;
		
		try {
	
			// The QuickTime calls below need an open session; qtSessionOpen is set only after open
			// succeeds, so finally never closes a session that was not opened.
			QTSession.open(1);

			qtSessionOpen = true;

			Movie movie = QtUtil.openMovieFile(workFile.getAbsolutePath());
	
		
			DebugLog.gcAndLogMemory(decodeString(""));
			
			// One QTFile per image, in the same order as imageFiles.
			QTFile qtFiles[] = new QTFile[imageFiles.length];
			
			int i = 0;
			while(i < qtFiles.length) {
				
				qtFiles[i] = new QTFile(imageFiles[i]);
				i++;
				
				if(mode != 0) {
					return;
				}
				
				if(mode != 0) {
					break;
				}
			}
			
			MovieBuilder.exportJpegWithReferences(movie, qtFiles);
			
			
			DebugLog.gcAndLogMemory(decodeString(""));
			
			// The movie resource is written to the work file before flattenMovie copies the movie
			// into outputFile.
			QtUtil.addMovieResource(movie, workFile.getAbsolutePath());
			
			DebugLog.gcAndLogMemory(decodeString(""));

			QtUtil.flattenMovie(movie, outputFile.getAbsolutePath());
			
			DebugLog.gcAndLogMemory(decodeString(""));
			
		
		} finally {

			if(mode == 0) {
				if(qtSessionOpen) {
					QTSession.close();
				}
				
				DebugLog.gcAndLogMemory(decodeString(""));
			}
			
		}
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
           // Passes alternate: a flag-set pass returns once l reaches the length and otherwise
           // clears the flag, and a clear pass XORs position l with the key for l % 5, then sets
           // the flag. A length-3 input has positions 0, 1 and 2 XORed with 113, 108 and 27 before
           // returning, and applying the method twice gives back the input, since XOR undoes
           // itself.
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
              k = 113;
              break;

           case 1: // '\001'
              k = 108;
              break;

           case 2: // '\002'
              k = 27;
              break;

           case 3: // '\003'
              k = 2;
              break;

           default:
              k = 24;
              break;
           }
           ac[l] = (char)(ac[l] ^ (char)k);
           l++;
           flag = true;
        } while(true);
     }
}
