/*
 * A toggle button that shows an icon and keeps the integer index it was created with, which
 * getIndex returns.
 */
package unnamed;

import javax.swing.Icon;
import javax.swing.JToggleButton;

class IndexedToggleButton extends JToggleButton {

    int index;

    public IndexedToggleButton(ImageChooserDialog owningDialog, Icon icon, int index) {
        super(icon);
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
