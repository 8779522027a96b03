/*
 * Property change listener that hands each PropertyChangeEvent, unchanged, to onPropertyChanged of
 * the MainFrame given at construction.
 */
package unnamed;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class MainFramePropertyForwarder implements PropertyChangeListener {
    private final MainFrame target;

    MainFramePropertyForwarder(MainFrame target) {
        this.target = target;
    }

    public void propertyChange(PropertyChangeEvent event) {
        target.onPropertyChanged(event);
    }
}
