/*
 * Holds the paths, title, project file, last file and window size that other code reads through
 * Settings. The constructor sets their starting values. Each setter replaces its field outright
 * and each getter returns that field unchanged, so callers share the same File and Dimension
 * objects. The constructor picks the title from the runtime language. The private decoder turns
 * its string arguments into the names the constructor uses.
 */
package unnamed;

import java.awt.Dimension;
import java.io.File;

public class DefaultSettings implements Settings
{
	private File settingsFile;

	private File dataFile; 

	private File cacheFile;

	private File logFile;

	private File exportFile;

	private String title;

	private File projectFile;

	private File lastFile;

	private Dimension windowSize;

	public DefaultSettings()
	{
		// Each path names a file inside a directory directly under the file system root, because
		// the parent string starts with File.separator.
		settingsFile = new File(File.separator + decodeString(""), decodeString(""));
		dataFile = new File(File.separator + decodeString(""), decodeString(""));
		cacheFile = new File(File.separator + decodeString(""), decodeString(""));
		logFile = new File(File.separator + decodeString(""), decodeString(""));
		exportFile = new File(File.separator + decodeString(""), decodeString(""));
		title = decodeString("");
		// These stay null until applyAll or a setter gives them a value, so getProjectFile and
		// getLastFile can return null.
		projectFile = null;
		lastFile = null;
		// Starting window size, width 400 and height 300, kept until applyAll or setWindowSize
		// replaces it.
		windowSize = new Dimension(400, 300);
		// the title depends on the language
		switch (  RuntimeSettings.getLanguage()  ) {
		case RuntimeSettings.LEVEL_TEN:
			title = decodeString("");
			break;
		case RuntimeSettings.LEVEL_ELEVEN:
			title = decodeString("");
			break;
		case RuntimeSettings.LEVEL_TWELVE:
			title = decodeString("");
			break;
		// Any other language keeps the title set above.
		default:
			break;
		}
	}

	/**
	 * Sets the title, project file, last file and window size in that order through their setters.
	 * The five path fields are left as they are.
	 */
	public void applyAll(String title, File projectFile, File lastFile, Dimension windowSize)
	{
		this.setTitle(title);
		this.setProjectFile(projectFile);
		this.setLastFile(lastFile);
		this.setWindowSize(windowSize);
	}

	public void setProjectFile(File projectFile)
	{
		this.projectFile = projectFile;
	}

	public File getProjectFile()
	{
		return projectFile;
	}

	public void setSettingsFile(File settingsFile)
	{
		this.settingsFile = settingsFile;
	}

	public File getSettingsFile()
	{
		return settingsFile;
	}

	public void setDataFile(File dataFile)
	{
		this.dataFile = dataFile;
	}

	public File getDataFile()
	{
		return dataFile;
	}

	public void setCacheFile(File cacheFile)
	{
		this.cacheFile = cacheFile;
	}

	public File getCacheFile()
	{
		return cacheFile;
	}

	public void setLogFile(File logFile)
	{
		this.logFile = logFile;
	}

	public File getLogFile()
	{
		return logFile;
	}

	public void setExportFile(File exportFile)
	{
		this.exportFile = exportFile;
	}

	public File getExportFile()
	{
		return exportFile;
	}

	public void setTitle(String title)
	{
		this.title = title;
	}

	public String getTitle()
	{
		return title;
	}

	public void setLastFile(File lastFile)
	{
		this.lastFile = lastFile;
	}

	public File getLastFile()
	{
		return lastFile;
	}

	public void setWindowSize(Dimension windowSize)
	{
		this.windowSize = windowSize;
	}

	public Dimension getWindowSize()
	{
		return windowSize;
	}
	/**
	 * Flips each character with one of five keys chosen by its index modulo 5, so index 7 uses the
	 * third key. Empty input is returned unchanged.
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
			case 0: key = 0x31;break;
			case 1: key = 0x66;break;
			case 2: key = 0x18;break;
			case 3: key = 0x68;break;
			default: key = 0x62;break;
			}
			chars[i] ^= key;
			i++;
			checkEnd = true;
		}
	}

}
