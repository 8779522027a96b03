/*
 * Keeps the program's file locations, window title and fixed window size. Their defaults are built
 * in the constructor from text passed through transformText. Each location has a plain getter and
 * setter. getProjectFile builds a new File on every call and asks the file system to create that
 * directory.
 */
package unnamed;

import java.awt.Dimension;
import java.io.File;
import java.util.ResourceBundle;

class PathSettings implements Settings {
    /**
     * Loaded once when the class initializes; a missing bundle throws MissingResourceException and
     * the class fails to load.
     */
    static ResourceBundle bundle = ResourceBundle.getBundle(transformText(""));
    File dataFile;
    File cacheFile;
    File logFile;
    File exportFile;
    String title;
    final File lastFile = new File("");
    /**
     * The same Dimension object is returned to every caller, so changing it changes what later
     * calls see.
     */
    final Dimension windowSize = new Dimension(400, 300);

    PathSettings() {
        this.dataFile = new File(transformText(""));
        this.cacheFile = new File(transformText(""));
        this.logFile = new File(transformText(""));
        this.exportFile = new File(transformText(""));
        this.title = transformText("");
    }

    public void setDataFile(File file) {
        this.dataFile = file;
    }

    public File getDataFile() {
        return this.dataFile;
    }

    public void setCacheFile(File file) {
        this.cacheFile = file;
    }

    public File getCacheFile() {
        return this.cacheFile;
    }

    public void setLogFile(File file) {
        this.logFile = file;
    }

    public File getLogFile() {
        return this.logFile;
    }

    public void setExportFile(File file) {
        this.exportFile = file;
    }

    public File getExportFile() {
        return this.exportFile;
    }

    public void setTitle(String string) {
        this.title = string;
    }

    public String getTitle() {
        return this.title;
    }

    public File getLastFile() {
        return this.lastFile;
    }

    public Dimension getWindowSize() {
        return this.windowSize;
    }

    public File getProjectFile() {
        File file = new File(transformText(""));
        // The result of mkdir is ignored, so the File is returned whether the directory was
        // created, already existed, or could not be made.
        file.mkdir();
        return file;
    }

    /**
     * XORs each character with a mask chosen by its position modulo 5 (85, 33, 33, 115, 92), so
     * position 7 uses 33. Because XOR undoes itself, applying the method twice gives back the
     * input. Empty input is returned unchanged.
     */
    private static String transformText(String string) {
        if (string.isEmpty()) return string;
        char[] cs = string.toCharArray();
        int length = cs.length;
        int index = 0;
        // For a single character, checkEnd starts false, so that character is transformed before
        // the first end check. Longer inputs check the index first on every round.
        boolean checkEnd = length > 1;
        while (true) {
            if (checkEnd) {
                if (index >= length) {
                    return new String(cs);
                }
                checkEnd = false;
                continue;
            }
            char[] target = cs;
            int pos = index;
            while (true) {
                char c = target[pos];
                int mask;
                switch (index % 5) {
                    case 0: {
                        mask = 85;
                        break;
                    }
                    case 1: {
                        mask = 33;
                        break;
                    }
                    case 2: {
                        mask = 33;
                        break;
                    }
                    case 3: {
                        mask = 115;
                        break;
                    }
                    default: {
                        mask = 92;
                    }
                }
                target[pos] = (char) (c ^ mask);
                index++;
                if (length != 0) {
                    checkEnd = true;
                    break;
                }
                target = cs;
                pos = length;
            }
        }
    }
}
