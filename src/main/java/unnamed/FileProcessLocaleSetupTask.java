/*
 * Runnable that builds a chooser dialog on a FileProcessThread's frame, wraps the dialog's chooser
 * in a ChooserActions object stored as the thread's file source, attaches dialog and source to the
 * frame, then shows the dialog and stores its result as the thread's state. The dialog title comes
 * from ResourceLookup.getString, applied to the output of the private XOR routine.
 */
package unnamed;

import app.ui.ChooserActions;
import app.ui.FileChooserDialog;
import app.ui.ResourceLookup;
import java.util.Locale;

class FileProcessLocaleSetupTask implements Runnable {
    private final FileProcessThread target;

    FileProcessLocaleSetupTask(FileProcessThread target) {
        this.target = target;
    }

    public void run() {
        // the selected locale is not used further
        Locale locale = null;
        switch (RuntimeSettings.getLanguage()) {
            case RuntimeSettings.LEVEL_TEN:
                   locale = Locale.SIMPLIFIED_CHINESE;
                break;
            case RuntimeSettings.LEVEL_ELEVEN:
                   locale = Locale.ENGLISH;
                break;
            case RuntimeSettings.LEVEL_TWELVE:
                locale = Locale.TRADITIONAL_CHINESE;
                break;
        }

        FileChooserDialog dialog = new FileChooserDialog(target.getFrame(), ResourceLookup.getString(decode("")), true);
        // Must run before attachChooser, because the next line reads the source back through
        // getFileSource instead of using a local reference.
        target.setFileSource(new ChooserActions(dialog.getChooser()));
        MainFrame.attachChooser(target.getFrame(), dialog, target.getFileSource());
        // The value returned by showDialog becomes the thread's state, so callers read the dialog
        // outcome from the thread, not from this task.
        target.setState(dialog.showDialog());
    }

    // XOR-decodes a scrambled string with a five-value repeating key
    private static String decode(String s) {
        // Empty input is returned at once; the do-while below runs its body before testing, so
        // without this check chars[0] would throw on an empty array.
        if (s.isEmpty()) return s;
        char[] chars = s.toCharArray();
        int i = 0;
        do {
            int key;
            // The key repeats every five characters and depends only on the position; for example
            // index 7 gives 7 % 5 = 2 and therefore key 52.
            switch (i % 5) {
                case 0:
                    key = 64;
                    break;
                case 1:
                    key = 38;
                    break;
                case 2:
                    key = 52;
                    break;
                case 3:
                    key = 29;
                    break;
                default:
                    key = 56;
                    break;
            }
            // XOR with the same key is its own inverse, so running the routine twice on a string
            // gives back the input.
            chars[i] = (char) (chars[i] ^ key);
            i++;
        } while (i < chars.length);
        return new String(chars);
    }
}
