/*
 * Declares what other code reads from settings. The four files and the title can be set and read,
 * while the last file, project file and window size are read-only through this type.
 */
package unnamed;

import java.awt.Dimension;
import java.io.File;

public interface Settings {


	public abstract void setDataFile(File dataFile);

	public abstract File getDataFile();

	public abstract void setCacheFile(File cacheFile);

	public abstract File getCacheFile();

	public abstract void setLogFile(File logFile);

	public abstract File getLogFile();

	public abstract void setExportFile(File exportFile);

	public abstract File getExportFile();

	public abstract void setTitle(String title);

	public abstract String getTitle();

	public abstract File getLastFile();

	public abstract File getProjectFile();

	public abstract Dimension getWindowSize();

}
