/*
 * Item with bounds and a title that adds itself to an AWT Container.
 */
package unnamed;

import java.awt.Container;
import java.awt.Rectangle;

interface Placeable {
    Rectangle getBounds();

    String getTitle();

    void addTo(Container container);

    ChangeListener2 setListener(ChangeListener2 listener);
}
