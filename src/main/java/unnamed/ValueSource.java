/*
 * Contract for objects exposing one value plus a Hashtable of properties.
 */
package unnamed;

import java.util.Hashtable;

public interface ValueSource {

	Object getValue();

	Hashtable getProperties();
}
