package unnamed;

import java.awt.Dimension;
import java.io.File;
import java.util.ResourceBundle;

class PathSettings implements Settings {
    static ResourceBundle bundle = ResourceBundle.getBundle(transformText(""));
    File workDir;
    File dataDir;
    File logDir;
    File configDir;
    String locale;
    final File tempDir = new File("");
    final Dimension defaultSize = new Dimension(400, 300);

    PathSettings() {
        this.workDir = new File(transformText(""));
        this.dataDir = new File(transformText(""));
        this.logDir = new File(transformText(""));
        this.configDir = new File(transformText(""));
        this.locale = transformText("");
    }

    public void setDataFile(File file) {
        this.workDir = file;
    }

    public File getDataFile() {
        return this.workDir;
    }

    public void setCacheFile(File file) {
        this.dataDir = file;
    }

    public File getCacheFile() {
        return this.dataDir;
    }

    public void setLogFile(File file) {
        this.logDir = file;
    }

    public File getLogFile() {
        return this.logDir;
    }

    public void setExportFile(File file) {
        this.configDir = file;
    }

    public File getExportFile() {
        return this.configDir;
    }

    public void setTitle(String string) {
        this.locale = string;
    }

    public String getTitle() {
        return this.locale;
    }

    public File getLastFile() {
        return this.tempDir;
    }

    public Dimension getWindowSize() {
        return this.defaultSize;
    }

    public File getProjectFile() {
        File file = new File(transformText(""));
        file.mkdir();
        return file;
    }

    private static String transformText(String string) {
        if (string.isEmpty()) return string;
        char[] cs = string.toCharArray();
        int length = cs.length;
        int index = 0;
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
