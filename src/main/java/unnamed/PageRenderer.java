/*
 * Renders pages either through a capture dialog inside this JVM or by launching an external
 * executable, then loads the numbered page images from the output directory. A caller builds it
 * with the executable path, sets parameters through configure, setEnabled and optionally setFrame,
 * then calls execute. Execute branches on a system property and the enabled flag to runCommand,
 * runDialog or runExternal. Those runs rewrite the directory, scale, pageCount and output fields,
 * which loadImages, getPageCount and getScale then read. The static main opens a small AWT window
 * whose buttons start standalone demos through the launch methods.
 */
package unnamed;

import zenriria.CaptureDialogBase;
import zenriria.FrameParams;
import zenriria.MovieExportDialog;
import zenriria.RecordDialog;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Choice;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * <p> Renders pages either through a dialog in the same virtual machine or
 * through an external process, and loads the resulting page images. </p>
 */

public class PageRenderer
{
    /**
     * Used to start the renderer as a child process.
     */
    Runtime runtime;
    /**
     * Chooses between recording and export dialogs, between runCommand and runDialog, and whether
     * getPageCount parses output.
     */
    boolean enabled;
    /**
     * Standard output of the last runCommand, with lines joined without separators; stays null
     * until a command run finishes reading.
     */
    String output = null;
    String name;
    double scale;
    String executable;
    int pageCount;
    /**
     * Owner handed to the capture dialogs; null unless setFrame was called.
     */
    Frame frame = null;
    /**
     * Prefix for image paths in loadImages; each run method overwrites it.
     */
    String directory;

    public PageRenderer(String executable)
    {
        this.executable = executable;
        this.runtime = Runtime.getRuntime();
    }

    /**
     * Leaves enabled and frame untouched, so those need their own setters before execute.
     */
    public void configure(String name, String directory, double scale, int pageCount)
    {
        this.name = name;
        this.directory = directory;
        this.scale = scale;
        this.pageCount = pageCount;
    }

    public void setEnabled(boolean enabled)
    {
        this.enabled = enabled;
    }

    public void setFrame(Frame frame)
    {
        this.frame = frame;
    }

    public int execute() throws IOException
    {
        // Passes the current fields as arguments, so dispatch's parameters shadow the fields of
        // the same names.
        return dispatch(enabled, name, directory, scale, pageCount);
    }

    private int dispatch(boolean enabled, String name, String directory, double scale, int pageCount) throws IOException
    {
        // The bypass flag is read once here; when set, nothing is run and the property test result
        // (1 or 0) is returned as is.
        boolean bypass = RuntimeSettings.bypass;
        // A property that is not set reads as an empty string, so a missing property cannot throw
        // here.
        int type = System.getProperties().getProperty(decrypt(""), "").startsWith(decrypt("")) ? 1 : 0;
        if (!bypass)
        {
            if (type != 0)
            {
                if (enabled)
                {
                    return runCommand(name, directory, scale, pageCount);
                }
                return runDialog(enabled, name, directory, scale, pageCount);
            }
            // On the non-matching branch a second property must match, otherwise execution stops
            // with a RuntimeException before any process starts.
            if (!System.getProperties().getProperty(decrypt(""), "").startsWith(decrypt("")))
            {
                throw new RuntimeException(decrypt(""));
            }
            return runExternal(enabled, name, directory, scale, pageCount);
        }
        return type;
    }

    private int runNoop(boolean enabled, String name, String directory, double scale, int pageCount) throws IOException
    {
        return 1;
    }

    private int runCommand(String name, String directory, double scale, int pageCount)
    {
        boolean bypass = RuntimeSettings.bypass;
        String location = decrypt("");
        String path = "";
        String parent = null;
        // Takes the last character of directory; Math.max keeps substring from receiving -1 when
        // directory is empty, giving an empty string instead.
        String ending = directory.substring(Math.max(0, directory.length() - 1));
        if (!bypass && !ending.equals(File.separator))
        {
            // Example: name /a/b/doc and directory pages give location pages, path /a/b and a new
            // directory of /a/pages, a sibling of the input's folder.
            location = new File(directory).getName();
            try
            {
                path = new File(name).getAbsoluteFile().getParentFile().getCanonicalPath();
            }
            catch (Exception e)
            {
                System.out.println(decrypt(""));
                e.printStackTrace();
            }
            this.directory = new File(new File(path).getParent(), location).getAbsolutePath();
        }
        else
        {
            try
            {
                if (!bypass) ending = new File(directory).getCanonicalPath();
                path = ending;
            }
            catch (Exception e)
            {
                System.out.println(decrypt(""));
                e.printStackTrace();
            }
            // Example: directory /x/y/ canonicalizes to /x/y, and the stored directory becomes /x/
            // with a trailing separator.
            this.directory = new File(path).getParent() + File.separator;
        }
        System.out.println(decrypt("") + this.directory);
        String fileName = new File(name).getName();
        try
        {
            // Canonical folder of the input file, passed as the fourth argument; it stays null if
            // resolution fails.
            parent = new File(name).getAbsoluteFile().getParentFile().getCanonicalPath();
        }
        catch (Exception e)
        {
            System.out.println(decrypt(""));
        }
        Process process = null;
        StringBuffer output = new StringBuffer();
        String separator = decrypt("");
        System.out.println(parent + separator + fileName + decrypt("") + path + decrypt("") + location);
        // Argument order is executable, scale, page count, input folder, file name, path,
        // location, then a fixed final flag; the scale comes from the field, not a parameter.
        String commands[] = new String[8];
        commands[0] = executable;
        commands[1] = "" + this.scale;
        commands[2] = "" + pageCount;
        commands[3] = parent;
        commands[4] = fileName;
        commands[5] = path;
        commands[6] = location;
        commands[7] = decrypt("");
        try
        {
            process = runtime.exec(commands);
            BufferedReader reader = new BufferedReader(new InputStreamReader(
                process.getInputStream()));
            String line;
            // Draining stdout before waitFor keeps the child from stalling on a full pipe buffer.
            while ((line = reader.readLine()) != null)
            {
                output.append(line);
                System.out.println(line);
                if(bypass) break;
            }
            if (line == null)
            {
                this.output = output.toString();
                reader.close();
                process.waitFor();
            }
            if (!bypass)
            {
                // A non-zero exit code becomes a RuntimeException, which the IOException handler
                // below does not catch, so it reaches the caller.
                if (process.exitValue() != 0)
                {
                    throw new RuntimeException(decrypt(""));
                }
                System.out.println(decrypt("") + process.exitValue());
            }
        }
        catch (IOException e1)
        {
            // On I/O failure the child is killed and -1 returned; an interruption is only printed
            // and falls through to return the exit code.
            e1.printStackTrace();
            if (process != null) process.destroy();
            return -1;
        }
        catch (InterruptedException e)
        {
            e.printStackTrace();
        }
        return process == null ? -1 : process.exitValue();
    }

    /**
     * Turns a file path into a colon-separated form: it canonicalizes, switches to forward
     * slashes, then swaps each slash for a colon behind a fixed prefix. Returns null when
     * canonicalization or temp directory creation fails.
     */
    private String toFileUrl(String file)
    {
        boolean bypass = RuntimeSettings.bypass;
        String filename;
        String result;
        String drive;
        // Paths ending in the separator or the other listed suffixes are treated as folders, so no
        // file name is carried over.
        if (!bypass && (file.endsWith("") || file.endsWith("") || file.endsWith(File.separator))) filename = "";
        else filename = new File(file).getName();
        try
        {
            result = new File(file).getCanonicalPath();
        }
        catch (IOException ioe)
        {
            return null;
        }
        drive = result.replace('\\', '/');
        String prefix = drive.substring(0, 9);
        if (!bypass)
        {
            // Paths whose first nine characters match the fixed prefix, ignoring case, are
            // redirected into a temp directory with the file name appended.
            if (prefix.equalsIgnoreCase(decrypt("")))
            {
                drive = createTempDirectory();
                if (drive == null) return null;
                if (!filename.equals("")) drive += "" + filename;
            }
            if (filename.equals("")) drive += "";
            if (drive.charAt(0) == '/') drive = drive.substring(1);
        }
        // Example: a/b/c.pdf becomes a:b:c.pdf after the prefix.
        result = decrypt("") + drive.replace('/', ':');
        return result;
    }

    /**
     * Returns the base path if it is already a directory. Otherwise it creates base0, base1 and so
     * on, returning the first that then exists as a directory. Example: if base is missing but
     * base0 can be made, it returns base0 with the counter at 1. It returns null once the counter
     * reaches 100.
     */
    private String createTempDirectory()
    {
        boolean bypass = RuntimeSettings.bypass;
        String result = decrypt("");
        File file = new File(result);
        int i = 0;
        while (!(bypass || file.isDirectory()) && i < 100)
        {
            result = decrypt("") + i++;
            file = new File(result);
            file.mkdirs();
        }
        if (i == 100) result = null;
        return result;
    }

    /**
     * Opens a recording dialog when enabled and an export dialog otherwise. It seeds the dialog's
     * settings with scale and page count, shows it, then copies the possibly edited values back
     * into the fields.
     */
    private int runDialog(boolean enabled, String name, String directory, double scale, int pageCount) throws IOException
    {
        int exit;
        CaptureDialogBase dialog = null;
        this.directory = directory;
        try
        {
            if (enabled)
                dialog = new RecordDialog(frame, decrypt(""), true, name, directory);
            else
                dialog = new MovieExportDialog(frame, decrypt(""), true, name, directory);
            FrameParams settings = dialog.getSettings();
            settings.setScale(scale);
            settings.setPageCount(pageCount);
            dialog.setVisible(true);
            this.scale = settings.getScale();
            this.pageCount = settings.getPageCount();
            System.out.println(decrypt("") + dialog.getStatus());
        }
        catch (RuntimeException re)
        {
            throw re;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            throw new RuntimeException(decrypt(""));
        }
        exit = dialog.getStatus();
        if (!RuntimeSettings.bypass)
        {
            // Outside bypass, a status of zero or below is an error, so callers receive either a
            // positive status or an exception.
            if (exit <= 0) throw new RuntimeException(decrypt(""));
            exit = dialog.getStatus();
        }
        return exit;
    }

    /**
     * Starts the executable with a mode flag and expects its first two stdout lines to hold the
     * resulting scale and page count. Success here means a positive exit code, the opposite of
     * runCommand's zero.
     */
    private int runExternal(boolean enabled, String name, String directory, double scale, int pageCount) throws IOException
    {
        boolean bypass = RuntimeSettings.bypass;
        Process process = null;
        this.directory = directory;
        int length = new File(name).exists() ? 1 : 0;
        if (!bypass)
        {
            // A missing input file is an error only in export mode; in recording mode the name may
            // refer to a file still to be produced.
            if (length == 0 && !enabled)
            {
                throw new IOException(decrypt("") + name + decrypt(""));
            }
            length = 6;
        }
        String commands[] = new String[length];
        commands[0] = executable;
        if (!bypass) commands[1] = enabled ? decrypt("") : decrypt("");
        commands[2] = name;
        commands[3] = directory;
        commands[4] = "" + scale;
        commands[5] = "" + pageCount;
        try
        {
            process = runtime.exec(commands);
            BufferedReader reader = new BufferedReader(new InputStreamReader(
                process.getInputStream()));
            String line = reader.readLine();
            String line2 = reader.readLine();
            // Example: output 2.5 then 12 sets scale 2.5 and pageCount 12. A missing line raises
            // IOException and bad numbers raise NumberFormatException, and both end in the -1
            // return below.
            if (line == null || line2 == null) throw new IOException(name);
            this.scale = Double.valueOf(line);
            this.pageCount = Integer.valueOf(line2);
            process.waitFor();
            int exit = process.exitValue();
            // A positive exit replaces the parsed page count with getPageCount's result; zero or
            // below throws.
            if (!bypass && exit > 0) this.pageCount = getPageCount();
            else if (exit <= 0) throw new RuntimeException(decrypt(""));
            System.out.println(decrypt("") + process.exitValue());
        }
        catch (IOException | NumberFormatException e1)
        {
            e1.printStackTrace();
            if (process != null) process.destroy();
            return -1;
        }
        catch (InterruptedException e)
        {
            e.printStackTrace();
        }
        return process == null ? -1 : process.exitValue();
    }

    /**
     * Loads the page images without a callback.
     *
     * @return The page images
     */

    public Image[] loadImages()
    {
        return loadImages(null);
    }

    /**
     * Loads the page images and passes their files to the handler when done.
     * Pages larger than 400 x 300 are scaled down to fit.
     *
     * @param handler Receives the image files, or null
     *
     * @return The page images
     */

    public Image[] loadImages(FilesListener handler)
    {
        boolean bypass = RuntimeSettings.bypass;
        // The array length is fixed by pageCount as it stands now, so a run method must update it
        // first; with 0 pages an empty array is returned.
        final Image images[] = new Image[pageCount];
        File files[] = null;
        if(handler != null)
        {
            // File objects are collected only when a handler is given; each one holds the same
            // path used to load its image.
            files = new File[pageCount];
        }
        int width = 0, height = 0;
        boolean resize = false, landscape = false;
        Frame frame = null;
        for(int i=0; i < pageCount; i++)
        {
            String prefix = directory;
            if(bypass) return images;
            // The piece inserted before the page number depends on whether the index has two
            // digits (i >= 10).
            if(!bypass) prefix += (i >= 10)? decrypt("") : decrypt("");
            if(bypass) prefix += decrypt("");
            String path = prefix + i + decrypt("");
            images[i] = Toolkit.getDefaultToolkit().getImage(path);
            // Flushing drops any cached pixel data, so a file rewritten by a new run is decoded
            // again rather than reused from an earlier load.
            images[i].flush();
            // Only the first page is loaded synchronously through a MediaTracker on a throwaway
            // frame; its size decides the scaling for every page.
            if (i == 0)
            {
                frame = new Frame();
                try
                {
                    MediaTracker tracker = new MediaTracker(frame);

                    tracker.addImage(images[i], 0);
                    tracker.waitForID(0);
                }
                catch (InterruptedException ie)
                {
                    System.out.println(decrypt(""));
                }
                width = images[i].getWidth(frame);
                height = images[i].getHeight(frame);
                resize = width > 400 || height > 300;
                // Cross-multiplying compares aspect ratios without division: wider than 4:3 counts
                // as landscape. Example: 800x400 gives 240000 > 160000, so it becomes 400x200;
                // 600x900 is portrait, so it becomes 200x300.
                if(resize) landscape = width * 300 > 400 * height;
            }
            if(resize)
            {
                if(landscape) images[i] = images[i].getScaledInstance(400, 400 * height / width, Image.SCALE_FAST);
                else images[i] = images[i].getScaledInstance(width * 300 / height, 300, Image.SCALE_FAST);
            }
            if(handler != null)
            {
                files[i] = new File(path);
            }
            if(bypass) break;
        }
        // The handler receives the whole file array only after every page has been queued.
        if(bypass || handler != null) handler.accept(files);
        return images;
    }

    /**
     * Returns the number of pages
     *
     * @return Number of pages
     */

    public int getPageCount()
    {
        boolean bypass = RuntimeSettings.bypass;
        boolean matches = System.getProperties().getProperty(decrypt(""), "").startsWith(decrypt(""));
        // Under bypass the property test result (1 or 0) is returned instead of a count.
        if(bypass) return matches ? 1 : 0;
        if(matches)
        {
            if(enabled)
            {
                // The count is read from the stored command output, starting a fixed 19 characters
                // after the marker's start and ending at the index found by the second search. Any
                // parse or index failure is swallowed, leaving the previous pageCount.
                int offset = output.indexOf(decrypt("")) + 19;
                int end = output.indexOf("", offset);
                try { pageCount = Integer.valueOf(output.substring(offset, end)); } catch (RuntimeException unparsed) { }
            }
        }
        return pageCount;
    }

    /**
     *  Returns the scaling
     *
     *  @return Scale value
     */

    public double getScale()
    {
        boolean bypass = RuntimeSettings.bypass;
        if(System.getProperties().getProperty(decrypt(""), "").startsWith(decrypt("")))
        {
            // Same approach as getPageCount with a 12-character skip. Parsing also runs under
            // bypass, and a failure keeps the previous scale.
            if(bypass || enabled)
            {
                int offset = output.indexOf(decrypt("")) + 12;
                int end = output.indexOf("", offset);
                try { scale = Double.valueOf(output.substring(offset, end)); } catch (RuntimeException unparsed) { }
            }
        }
        return scale;
    }

    /**
     * Calls runDialog directly, skipping dispatch's property checks, with fixed inputs of scale 15
     * and 25 pages. It then loads the images with a no-op handler so the file-list branch runs
     * too.
     */
    private static void runDialogDemo(boolean enabled, Frame frame)
    {
        String executable = decrypt("");
        String name = decrypt("");
        String directory = decrypt("");
        double scale = 15.0;
        int pageCount = 25;
        PageRenderer renderer = new PageRenderer(executable);
        try
        {
            renderer.setFrame(frame);
            int result = renderer.runDialog(enabled, name, directory, scale, pageCount);
            System.out.println(decrypt("") + result);
            renderer.loadImages(new FilesCallbackNoop());
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Calls runExternal directly with scale 5 and 10 pages and prints the returned code;
     * exceptions are only printed.
     */
    private static void runExternalDemo(boolean enabled)
    {
        String executable = decrypt("");
        String name = decrypt("");
        String directory = decrypt("");
        double scale = 5.0;
        int pageCount = 10;
        PageRenderer renderer = new PageRenderer(executable);
        try
        {
            int result = renderer.runExternal(enabled, name, directory, scale, pageCount);
            System.out.println(decrypt("") + result);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Goes through dispatch like execute does, so the property checks apply; only the exception
     * message is printed.
     */
    private static void runDispatchDemo(boolean enabled)
    {
        String executable = decrypt("");
        String name = decrypt("");
        String directory = decrypt("");
        double scale = 5.0;
        int pageCount = 10;
        PageRenderer renderer = new PageRenderer(executable);
        try
        {
            int result = renderer.dispatch(enabled, name, directory, scale, pageCount);
            System.out.println(decrypt("") + result);
        }
        catch (Exception e)
        {
            System.out.println(e.getLocalizedMessage());
        }
    }

    public static void main(String args[])
    {
        Frame frame = new Frame(decrypt(""));
        FlowLayout layout = new FlowLayout();
        frame.setLayout(layout);
        Checkbox checkbox = new Checkbox(decrypt(""));
        Button runFramework = new Button(decrypt(""));
        Button runDialog = new Button(decrypt(""));
        Button runExternal = new Button(decrypt(""));
        Choice verbs = new Choice();
        verbs.add(decrypt(""));
        verbs.add(decrypt(""));
        verbs.add(decrypt(""));
        verbs.add(decrypt(""));
        verbs.add(decrypt(""));
        // Each listener holds the checkbox itself and reads its state at click time; the dialog
        // button also receives this window as the dialog owner.
        runFramework.addActionListener(new CheckboxRunListener(checkbox));
        runDialog.addActionListener(new FrameRunListener(checkbox, frame));
        runExternal.addActionListener(new CheckboxTestListener(checkbox));
        frame.add(checkbox);
        frame.add(runFramework);
        frame.add(runDialog);
        frame.add(runExternal);
        frame.addWindowListener(new WindowCloseExit());
        frame.pack();
        frame.show();
    }

    /**
     * Package-private entry points let the listener classes reach the private demo methods.
     */
    static void launchDispatchDemo(boolean enabled)
    {
        runDispatchDemo(enabled);
    }

    static void launchExternalDemo(boolean enabled)
    {
        runExternalDemo(enabled);
    }

    static void launchDialogDemo(boolean enabled, Frame frame)
    {
        runDialogDemo(enabled, frame);
    }

    /**
     * XORs each character with a key taken from a fixed base and varied by position modulo 5,
     * where remainder 4 keeps the base. Since XOR undoes itself, applying the method twice
     * restores the input.
     */
    private static String decrypt(String text)
    {
        char buf[] = text.toCharArray();
        int key;
        int mask;
        int len = buf.length;
        for (int i = 0; i < len; i++)
        {
            key = 99;
            switch (i % 5)
            {
                case 0: key ^= 103; break;
                case 1: key ^= 119; break;
                case 2: key ^= 120; break;
                case 3: key ^= 66; break;
                default: break;
            }
            mask = (buf[i] ^ key);
            buf[i] = (char) mask;
        }
        return new String(buf);
    }
}
