/*
 * Builds a Swing window whose buttons drive QuickTime work on a file path kept as the text of
 * pathLabel. The browse button fills pathLabel through a FileDialog, and the start button opens a
 * CaptureDialog or a MovieExportDialog, depending on the checkbox. The run button captures evenly
 * spaced frames from a movie into JPEG files, and the build button opens a QuickTime session so
 * buildMovie can turn listed files into a movie. exportFrames opens and closes its own session,
 * while buildMovie relies on onBuild to have opened one. Several loops read CaptureDialogBase.flag
 * once at entry and stop early when it is nonzero.
 */
package zenriria;

import java.awt.FileDialog;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

import javax.swing.WindowConstants;
import movie.export.DebugLog;
import movie.export.MovieBuilder;
import movie.export.QtUtil;
import quicktime.QTException;
import quicktime.QTSession;
import quicktime.io.OpenMovieFile;
import quicktime.io.QTFile;
import quicktime.qd.Pict;
import quicktime.std.StdQTConstants;
import quicktime.std.image.GraphicsExporter;
import quicktime.std.movies.Movie;
import quicktime.std.movies.media.DataRef;

public class FrameExportWindow extends JFrame {
    JCheckBox singleFrameCheck = new JCheckBox();
    JButton startButton = new JButton();
    /**
     * Used as the number of passes in extractFrames, and printed after runCount in showPreview.
     */
    static final int MAX_FRAMES = 20;
    /**
     * Static, so it is shared by every window; showPreview increments it on each call and nothing
     * shown resets it.
     */
    static int runCount = 0;
    JButton browseButton = new JButton();
    JLabel pathLabel = new JLabel();
    JButton runButton = new JButton();
    private JButton buildButton = new JButton();

    /**
     * Any exception from initComponents is printed and swallowed, so the window can still be sized
     * and shown with only some components set up.
     */
    public FrameExportWindow() {
        try {
            this.initComponents();
            this.setSize(430, 290);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public static void main(String[] args) {
        FrameExportWindow frameExportWindow = new FrameExportWindow();
        frameExportWindow.setVisible(true);
    }

    /**
     * The content pane gets a null layout, so the setBounds rectangles are the absolute positions
     * and sizes; a component added without bounds would have zero size. Each button hands this
     * window to its own listener object.
     */
    private void initComponents() throws Exception {
        this.singleFrameCheck.setText(decode(""));
        this.singleFrameCheck.setBounds(new Rectangle(157, 146, 96, 18));
        this.startButton.setBounds(new Rectangle(165, 183, 84, 26));
        this.startButton.setText(decode(""));
        this.startButton.addActionListener(new PreviewActionListener(this));
        this.getContentPane().setLayout(null);
        this.getContentPane().setBackground(UIManager.getColor(decode("")));
        this.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        this.addWindowListener(new FrameCloseListener(this));
        this.browseButton.setBounds(new Rectangle(152, 23, 110, 26));
        this.browseButton.setText(decode(""));
        this.browseButton.addActionListener(new BrowseActionListener(this));
        this.pathLabel.setHorizontalAlignment(SwingConstants.CENTER);
        this.pathLabel.setText(decode(""));
        this.pathLabel.setBounds(new Rectangle(0, 95, 430, 16));
        this.runButton.setBounds(new Rectangle(156, 254, 101, 29));
        this.runButton.setText(decode(""));
        this.runButton.addActionListener(new ExportActionListener(this));
        this.buildButton.setBounds(new Rectangle(161, 223, 92, 26));
        this.buildButton.setText(decode(""));
        this.buildButton.addActionListener(new BuildActionListener(this));
        this.getContentPane().add(this.browseButton, null);
        this.getContentPane().add(this.pathLabel, null);
        this.getContentPane().add(this.singleFrameCheck, null);
        this.getContentPane().add(this.startButton, null);
        this.getContentPane().add(this.runButton, null);
        this.getContentPane().add(this.buildButton, null);
    }

    /**
     * The log line pairs the current runCount with MAX_FRAMES before the increment, so the first
     * call prints 0.
     */
    public void showPreview() {
        System.out.println(new StringBuffer(decode("")).append(runCount).append("").append(MAX_FRAMES));
        runCount++;
        String exportPath;
        String capturePath;
        // On the OS matched by isCurrentOS(2), the capture dialog gets a fixed path instead of the
        // label text; on any other OS, both dialogs get the label text.
        if (QTSession.isCurrentOS(2)) {
            exportPath = this.pathLabel.getText();
            capturePath = decode("");
        } else {
            exportPath = this.pathLabel.getText();
            capturePath = this.pathLabel.getText();
        }
        if (this.singleFrameCheck.isSelected()) {
            CaptureDialog captureDialog = new CaptureDialog(this, decode(""), true, capturePath, decode(""));
            captureDialog.setVisible(true);
        } else {
            MovieExportDialog movieExportDialog = new MovieExportDialog(this, decode(""), true, exportPath, decode(""));
            movieExportDialog.setVisible(true);
        }
    }

    /**
     * Calls exportFrames up to MAX_FRAMES times with the same path and 30 captures per pass. With
     * the flag at 0 this means 20 passes; a nonzero flag ends the loop after the first pass.
     */
    void extractFrames(ActionEvent actionEvent) {
        String path = this.pathLabel.getText();
        int run = 0;
        while (run < MAX_FRAMES) {
            FrameExportWindow.exportFrames(path, decode(""), 30);
            if (CaptureDialogBase.flag != 0) break;
            ++run;
        }
    }

    /**
     * Opens a QuickTime session, loads the movie through a DataRef built from the absolute path,
     * and exports frameCount stills through one JPEG GraphicsExporter. Frame i is taken at time i
     * * duration / frameCount. For example, duration 600 and frameCount 30 give times 0, 20, 40 …
     * 580, so the last capture falls before the end. The product is computed in int arithmetic
     * before the division.
     */
    static void exportFrames(String moviePath, String prefix, int frameCount) {
        int flag = CaptureDialogBase.flag;
        Movie movie = null;
        DataRef dataRef = null;
        try {
            QTSession.open();
            System.out.println(moviePath);
            QTFile movieFile = new QTFile(moviePath);
            String absolutePath = movieFile.getAbsolutePath();
            dataRef = new DataRef(new StringBuffer(decode("")).append(absolutePath).toString());
            movie = Movie.fromDataRef(dataRef, 0);
            int duration = movie.getDuration();
            DebugLog.enableLogging();
            GraphicsExporter graphicsExporter = new GraphicsExporter(StdQTConstants.kQTFileTypeJPEG);
            int frame = 0;
            while (frame < frameCount) {
                DebugLog.logMemoryUsage(new StringBuffer(decode("")).append(frame).toString());
                Pict pict = CaptureDialogBase.captureFrame(movie, frame * duration / frameCount);
                String numbered = new StringBuffer(decode("")).append(frame).toString();
                // Keeps at most the last four characters of the numbered string, so frame 12345
                // contributes 2345 to the file name.
                String suffix = numbered.substring(Math.max(0, numbered.length() - 4));
                CaptureDialogBase.exportPicture(graphicsExporter, pict, new StringBuffer("").append(File.separator).append(prefix).append(suffix).append(decode("")).toString());
                // Each picture is disposed inside the loop, before the next capture.
                pict.disposeQTObject();
                ++frame;
                if (flag != 0) return;
                if (flag != 0) break;
            }
            graphicsExporter.disposeQTObject();
        } catch (QTException qtException) {
            qtException.printStackTrace();
        } finally {
            DebugLog.disableLogging();
            QTSession.close();
        }
    }

    void onPreview(ActionEvent actionEvent) {
        this.showPreview();
    }

    /**
     * Ends the whole JVM, not just this frame.
     */
    void onWindowClosing(WindowEvent windowEvent) {
        System.exit(0);
    }

    /**
     * When the checkbox is selected the dialog opens in save mode, otherwise in load mode.
     * FileDialog is modal, so show blocks until the user closes it. If the user cancels, getFile
     * returns null and the label keeps its old path.
     */
    void onBrowse(ActionEvent actionEvent) {
        int mode = this.singleFrameCheck.isSelected() ? FileDialog.SAVE : FileDialog.LOAD;
        FileDialog fileDialog = new FileDialog(this, decode(""), mode);
        fileDialog.setDirectory(decode(""));
        fileDialog.show();
        if (fileDialog.getFile() != null) {
            String path = new StringBuffer().append(fileDialog.getDirectory()).append(fileDialog.getFile()).toString();
            this.pathLabel.setText(path);
        }
    }

    /**
     * Lists sourceDir through ImageFileFilter and keeps the names whose lower-case form ends with
     * the given suffix. The kept files are packed to the front of files, and the whole array,
     * including any null slots after count, is passed to QtUtil.joinMovies.
     */
    void copyFiles() {
        int flag = CaptureDialogBase.flag;
        File sourceDir = new File(decode(""));
        File baseMovie = new File(decode(""));
        File targetMovie = new File(decode(""));
        System.out.println(new StringBuffer(decode("")).append(sourceDir.getAbsolutePath()).toString());
        System.out.println(new StringBuffer(decode("")).append(baseMovie.getAbsolutePath()).toString());
        // File.list returns null when sourceDir is not a readable directory, and names.length then
        // throws NullPointerException. An empty listing makes names[0] throw
        // ArrayIndexOutOfBoundsException.
        String[] names = sourceDir.list(new ImageFileFilter());
        File[] files = new File[names.length];
        System.out.println(new StringBuffer(decode("")).append(names.length).toString());
        System.out.println(new StringBuffer(decode("")).append(names[0]).toString());
        int count = 0;
        int index = 0;
        while (index < names.length) {
            if (flag != 0) return;
            String name = names[index].toLowerCase();
            if (name.endsWith(decode(""))) {
                files[count] = new File(sourceDir, names[index]);
                ++count;
            }
            System.out.println(files[index]);
            ++index;
            if (flag != 0) break;
        }
        System.out.println(decode(""));
        try {
            // A failure while joining is caught and printed here, so it never reaches the caller.
            QtUtil.joinMovies(baseMovie, files, targetMovie);
            System.out.println(decode(""));
        } catch (Exception exception) {
            System.out.println(decode(""));
            exception.printStackTrace();
        }
    }

    /**
     * Needs an open QuickTime session, which onBuild provides. It collects matching files as
     * QTFile objects, appends them to the movie opened from moviePath, and writes the result into
     * outputFile as a movie resource. The listing has the same null and empty-directory cases as
     * in copyFiles.
     */
    void buildMovie() {
        int flag = CaptureDialogBase.flag;
        File sourceDir = new QTFile(decode(""));
        QTFile outputFile = new QTFile(decode(""));
        System.out.println(new StringBuffer(decode("")).append(sourceDir.getAbsolutePath()).toString());
        System.out.println(new StringBuffer(decode("")).append(outputFile.getAbsolutePath()).toString());
        String[] names = sourceDir.list(new ImageFileFilter());
        QTFile[] movieFiles = new QTFile[names.length];
        System.out.println(new StringBuffer(decode("")).append(names.length).toString());
        System.out.println(new StringBuffer(decode("")).append(names[0]).toString());
        int count = 0;
        int index = 0;
        // stays null unless the loop is cut short, in which case the current name is opened
        String moviePath = null;
        while (index < names.length) {
            String name = names[index].toLowerCase();
            if (flag != 0) {
                moviePath = name;
                break;
            }
            if (name.endsWith(decode(""))) {
                movieFiles[count] = new QTFile(new File(sourceDir, names[index]));
                ++count;
            }
            System.out.println(movieFiles[index]);
            ++index;
        }
        if (moviePath == null) {
            System.out.println(decode(""));
        }
        try {
            if (moviePath == null) {
                moviePath = decode("");
            }
            // movieFiles still holds null in the slots from count up to names.length.
            Movie movie = QtUtil.openMovieFile(moviePath);
            MovieBuilder.appendImagesToMovie(movie, movieFiles);
            // The output file is opened for writing only after the images have been appended, and
            // it is closed right after the resource is added.
            OpenMovieFile openMovieFile = OpenMovieFile.asWrite(outputFile);
            movie.addResource(openMovieFile, -1, decode(""));
            openMovieFile.close();
            System.out.println(decode(""));
        } catch (Exception exception) {
            System.out.println(decode(""));
            exception.printStackTrace();
        }
    }

    /**
     * The opened flag makes sure close is called only after open succeeded. buildMovie catches its
     * own exceptions, so only a failure of QTSession.open reaches this catch.
     */
    void onBuild(ActionEvent actionEvent) {
        boolean opened = false;
        try {
            QTSession.open(1);
            opened = true;
            this.buildMovie();
        } catch (QTException qtException) {
            qtException.printStackTrace();
        } finally {
            if (opened) {
                QTSession.close();
            }
        }
    }

    // XOR-decodes an obfuscated string literal with a five-value rolling key
    private static String decode(String string) {
        // Needed because the do-while body would index chars[0] before checking the length.
        if (string.isEmpty()) return string;
        char[] chars = string.toCharArray();
        int length = chars.length;
        int index = 0;
        do {
            int key;
            // The key cycles through five values by position; for example, index 7 gives 7 % 5 = 2
            // and uses key 61.
            switch (index % 5) {
                case 0:
                    key = 87;
                    break;
                case 1:
                    key = 85;
                    break;
                case 2:
                    key = 61;
                    break;
                case 3:
                    key = 31;
                    break;
                default:
                    key = 30;
                    break;
            }
            // XOR is its own inverse, so running the result through this method again restores the
            // input.
            chars[index] = (char) (chars[index] ^ key);
            index++;
        } while (index < length);
        return new String(chars);
    }
}
