package unnamed;

/**
 * Names shared by the profile store and its users.
 */
public interface AppResources {
	/** The program's home address, also the key of a profile's title; its text is hidden, so empty. */
	String HOME_URL = new String();
}
