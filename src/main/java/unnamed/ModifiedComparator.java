package unnamed;

import java.io.File;

/**
* Compares two store folder names by the modification time of a file
* inside each folder, or of the name itself where that file is missing.
* 
* NOTE throws IllegalArgumentException for anything but two Strings
*       or when the comparison fails.
*/
class ModifiedComparator implements ObjectComparator {
	private final FolderStore FS;
	ModifiedComparator( FolderStore fs ){
		FS = fs;
	}

	public int compare(Object object1, Object object2){
		int RESULT = 0;
		if((object1 instanceof String) && (object2 instanceof String)){
			try {
				final String FOLDER_NAME_1 = (String)object1;
				final String FOLDER_NAME_2 = (String)object2;
				final java.io.File CANDIDATE_1 = new java.io.File( 
						 FS.baseDir + File.separator + FOLDER_NAME_1, 
						 decodeString("") );
				File file1 = CANDIDATE_1;
				if ( file1.exists() == false ) {
					file1 = new File( FOLDER_NAME_1 );
				}
				final File CANDIDATE_2 = new File( 
						 FS.baseDir + File.separator + FOLDER_NAME_2, 
						 decodeString("") );
				File file2 = CANDIDATE_2;
				if ( file2.exists() == false ) {
					file2 = new File( FOLDER_NAME_2 );
				}
				final long FOLDER_1_MODIFIED = file1.lastModified();
				final long FOLDER_2_MODIFIED = file2.lastModified();
				if (FOLDER_1_MODIFIED == FOLDER_2_MODIFIED) {
					RESULT = 0;
				} else {
					RESULT = FOLDER_1_MODIFIED < FOLDER_2_MODIFIED ? -1 : 1;
				}
			} catch(Exception e){
				throw new IllegalArgumentException();
			}
		} else {
			throw new IllegalArgumentException();
		}
		return RESULT;
	}

	private static String decodeString(String encoded) {
		if (encoded.isEmpty()) return encoded;
		char chars[] = encoded.toCharArray();
		int length = chars.length;
		int i = 0;
		// a single character is decoded before the end check
		boolean checkEnd = length > 1;
		while (true) {
			if (checkEnd) {
				if (i >= length) {
					return new String(chars);
				}
				checkEnd = false;
				continue;
			}
			int key;
			switch (i % 5) {
			case 0: key = 0x34;break;
			case 1: key = 0x2c;break;
			case 2: key = 0x12;break;
			case 3: key = 0x03;break;
			default: key = 0x52;break;
			}
			chars[i] ^= key;
			i++;
			checkEnd = true;
		}
	}
}
