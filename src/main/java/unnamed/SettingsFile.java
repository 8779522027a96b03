package unnamed;

/**
 * The title, base name and frame size of the loaded image list.
 */
public class SettingsFile {
	private static String title;
	private static String baseName;

	public static void setTitle(String text) {
		title = text;
	}

	/** Sets the base name. */
	public static void setBaseName(String text) {
		baseName = text;
	}

	/** The width of the list's first image, 0 for an empty list. */
	public static int getWidth() {
		return ImageList.size() == 0 ? 0 : ImageList.getImage(0).getWidth(null);
	}

	public static int getHeight() {
		return ImageList.size() == 0 ? 0 : ImageList.getImage(0).getHeight(null);
	}
}
