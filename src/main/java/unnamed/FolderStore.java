package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.util.Hashtable;
import java.util.ResourceBundle;
import java.util.Vector;

public class FolderStore  implements AppResources
{
	static ResourceBundle config = ResourceBundle.getBundle( decodeString("") );
	File baseDir = null;
	Vector recentEntries = null; 

	public FolderStore( File baseDir ) {
		this.baseDir = baseDir;
	}


	/**
	 * Returns at most five most recently modified store folder entries.
	 */
	 String[] getRecentEntries() {
		 String[] RESULT = null;
		 try {
			 if ( recentEntries == null ){
				 // scan store folder entries
				 final String[] FOLDERS = listFolders();
				 // sort scanned folders by modification time, oldest first
				 ArraySorter.sort(FOLDERS, new ModifiedComparator(this));
				 int count = FOLDERS.length < 5 ? FOLDERS.length : 5;
				 recentEntries = new Vector(count);
				 recentEntries.ensureCapacity( count );
				 for(int i = 0; i < count; i++){
					 // skip first(oldest) folders to get the recent ones only
					 recentEntries.insertElementAt( FOLDERS[FOLDERS.length - count + i], 0 ); 
				 }
			 }
			 RESULT = new String[ recentEntries.size() ];
			 for( int i = 0; i < RESULT.length; i++ ){
				 RESULT[i] = (String)recentEntries.elementAt(i);
			 }
		 } catch(Exception e){
			 e.printStackTrace();
		 }
		 return RESULT; 
	 }

	 /**
	  * Returns an array of all store subfolders in no specific order,
	  * or an empty array if there are none.
	  */
	 private String[] listFolders()
	 {
		 String[] RESULT = null;
		 try {
			 // list all subfolders of the basedir
			 RESULT = baseDir.list( new DirectoryFilter() );
		 } catch(Exception e){
			 e.printStackTrace();
		 }
		 return ( RESULT != null ) ? RESULT : new String[0];
	 }

	 /**
	  * Returns an array of store subfolders that were NOT SEEN
	  * in the last five most recently modified ones.
	  */
	 String[] listNewFolders()
	 {
		 // scan all stored items for comparison
		 final String[] FOLDERS = listFolders();
		 // get most recently stored items
		 final String[] RECENT_FOLDERS = getRecentEntries();
		 Vector tmpFolders = new Vector();
		 for(int i = 0; i < FOLDERS.length; i++){
			 if (containsName( FOLDERS[i], RECENT_FOLDERS ) == false){
				 tmpFolders.addElement( FOLDERS[i] );
			 }
		 }
		 String[] RESULT = new String[ tmpFolders.size() ];
		 for(int i = 0; i < RESULT.length; i++){
			 RESULT[i] = (String)tmpFolders.elementAt(i);
		 }		
		 return RESULT;
	 }

	 /**
	  * Returns the named folder relative to the basedir,
	  * or null if no such folder.
	  */
	 File resolveFolder(String name)
	 {
		 final String[] FOLDERS = listFolders();
		 if (containsName(name, FOLDERS))
			 return new File( baseDir, name );
		 else
			 return null;
	 }

	 /** Stores the files and the title of the given settings
	  *  in the named folder.
	  */
	 void saveFolder(String newName, Settings settings)
	 {
		 writeProfile(newName, settings.getDataFile(), settings.getCacheFile(), settings.getLogFile(), settings.getExportFile(), settings.getTitle());
	 }

	 /** Stores copies of the given files and the title
	  *  in the named folder, creating it if needed.
	  */
	 void writeProfile(final String NEW_NAME,
			 File dataFile,
			 File cacheFile,
			 File logFile,
			 File exportFile,
			 String title) {
		 // report an empty folder name
		 if (NEW_NAME.length() == 0) {
			 System.out.println(decodeString(""));
		 }
		 final boolean CONTAINS_NEW_NAME = containsName(NEW_NAME, listFolders());
		 if (CONTAINS_NEW_NAME == false) {
			 new File(baseDir, NEW_NAME).mkdir();
		 }
		 // copy settings files to target folder
		 try {
			 final String SEPARATOR = File.separator;
			 copyFile(dataFile, "" + baseDir + SEPARATOR + NEW_NAME + SEPARATOR + decodeString(""));
			 copyFile(cacheFile, "" + baseDir + SEPARATOR + NEW_NAME + SEPARATOR + decodeString(""));
			 copyFile(logFile, "" + baseDir + SEPARATOR + NEW_NAME + SEPARATOR + decodeString(""));
			 copyFile(exportFile, "" + baseDir + SEPARATOR + NEW_NAME + SEPARATOR + decodeString(""));
			 // write the title into the folder's info file
			 OutputStream outStream = new FileOutputStream("" + baseDir + SEPARATOR + NEW_NAME + SEPARATOR + decodeString(""));
			 ObjectOutputStream outObjectStream = new ObjectOutputStream(outStream);
			 Hashtable dataObjects = new Hashtable();
			 dataObjects.put(AppResources.HOME_URL, ((title == null) ? "" : title));
			 outObjectStream.writeObject(dataObjects);
			 outStream.close();
			 recentEntries = null;
		 } catch (IOException e) {
			 e.printStackTrace();
		 }
	 }

	 /**
	  *  Returns true if any item in the string array equals the given string.
	  */
	 private boolean containsName(final String THE_NAME, final String[] ITEMS)
	 {
		 boolean RESULT = false;
		 for (int i = 0; i < ITEMS.length; i++) {
			 if (ITEMS[i].equals(THE_NAME)) {
				 RESULT = true;
				 break;
			 }
		 }
		 return RESULT;
	 }

	 /**
	  *  Copies the given source file to the named destination file.
	  */
	 private void copyFile(File sourceFile, String targetFilePath) throws IOException
	 {
		 System.out.println( decodeString("") + sourceFile );
		 System.out.println( decodeString("") + targetFilePath );
		 FileInputStream inStream = null;
		 FileOutputStream outStream = null;
		 inStream = new FileInputStream(sourceFile);
		 final File TARGET_FILE = new File( targetFilePath );
		 if (TARGET_FILE.equals( sourceFile )) {
			 // don't copy same file to itself
			 System.out.println(decodeString(""));
			 inStream.close();
			 return;
		 }
		 // a read-only target file is removed before it is written anew
		 if (TARGET_FILE.exists() && TARGET_FILE.isFile() && !TARGET_FILE.canWrite()) {
			 TARGET_FILE.delete();
		 }
		 outStream = new FileOutputStream(targetFilePath);
		 final int BUFFER_SIZE = 10 * 1024; 
		 byte[] buffer = new byte[BUFFER_SIZE];
		 int bytesRead=-1;
		 while( (bytesRead = inStream.read(buffer)) != -1 ){
			 outStream.write(buffer, 0, bytesRead);
		 }
		 inStream.close();
		 outStream.close();	
	 }

	 public static void main(String args[]){
		 new FolderStore( new File( "" ) );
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
			 case 0: key = 0x3c;break;
			 case 1: key = 0x78;break;
			 case 2: key = 0x49;break;
			 case 3: key = 0x59;break;
			 default: key = 0x3e;break;
			 }
			 chars[i] ^= key;
			 i++;
			 checkEnd = true;
		 }
	 }
}
