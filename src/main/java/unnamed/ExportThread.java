/*
 * Runs on its own thread and saves the exported form of the owner frame's settings through
 * ImageFileUtils, keeping that work off the caller's thread. Any exception from exporting or
 * saving is swallowed, so a failed save leaves no trace.
 */
package unnamed;

class ExportThread extends Thread
{
		private final MainFrame owner;

  /* Constructor */ ExportThread( MainFrame rootFrame )
  {
   owner = rootFrame;
  }
		public void run()
		{
			try {
				ImageFileUtils.saveObject( SettingsExport.exportSettings( owner.settings ), decodeString("") ); 
			} catch( Exception e ) {
				// ignored
			}
		}
	/**
	 * Flips each character with one of five keys chosen by index modulo 5.
	 */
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
			case 0: key = 0x2a;break;
			case 1: key = 0x2d;break;
			case 2: key = 0x6e;break;
			case 3: key = 0x71;break;
			default: key = 0x39;break;
			}
			chars[i] ^= key;
			i++;
			checkEnd = true;
		}
	}

}
