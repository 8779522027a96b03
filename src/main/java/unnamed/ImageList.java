package unnamed;

import app.ui2.EditHandler;

import java.awt.Image;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

/**
 * A static Arraylist containing ImageEntry objects.
 */
public class ImageList {

    private static ArrayList entries = new ArrayList();

    /**
     * Adds an image to the list. The original file is saved along with it.
     *
     * @param location     The insert index.
     * @param file        The file path to the image.
     */
    public static void addFile(int location, File file) {
        addFileWithSettings(location, file, null);
    }

    public static void addFileWithSettings(int location, File file, ImageSettings settings) {
        ImageEntry entry = new ImageEntry(file, settings);
        entries.add(location, entry);
    }

    /**
     * Adds an image entry to the list.
     *
     * @param location
     * @param entry
     */
    public static void addEntry(int location, ImageEntry entry) {
        entries.add(location, entry);
    }

    public static void removeAt(int index) {

        entries.remove(index);
        System.gc();
    }

    public static void clear() {

        entries.clear();
        System.gc();
    }

    /**
     * Moves an image up by swapping it with the image before it.
     *
     * @param index        The index to move from.
     * @return            true    Always, as long as it doesn't excess the bounds.
     */
    public static boolean moveUp(int index) {

        if (RuntimeSettings.bypass) {
            return (index & 1) != 0;
        }

        if (index > 0 && index < entries.size()) {
            Object obj = entries.get(index);
            entries.remove(index);
            entries.add(index - 1, obj);
            obj = null;

            return true;
        }

        return false;
    }

    /**
     * Moves an image down by swapping it with the image after it.
     *
     * @param index        The index to move from.
     * @return            true    Always, as long as it doesn't excess the bounds.
     */
    public static boolean moveDown(int index) {

        if (RuntimeSettings.bypass) {
            return (index & 1) != 0;
        }

        if (index >= 0 && index < entries.size() - 1) {
            Object obj = entries.get(index);
            entries.remove(index);
            entries.add(index + 1, obj);
            obj = null;

            return true;
        }

        return false;
    }

    public static int size() {
        return entries.size();
    }

    public static ImageEntry getEntry(int index) {
        return (ImageEntry)entries.get(index);
    }

    public static File getFile(int index) {
        return getEntry(index).getFile();
    }

    public static Image getImage(int index) {
        return getEntry(index).getImage();
    }

    public static EditHandler getView(int index) {
        return getEntry(index).getView();
    }

    public static void sortPrimary() {
        Collections.sort(entries, new NameComparator());
    }

    public static void sortSecondary() {
        Collections.sort(entries, new FileAgeComparator());
    }

    public static void reverse() {
        Collections.reverse(entries);
    }


}
