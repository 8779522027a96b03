/*
 * Item listener that hands each ItemEvent, unchanged, to onItemChanged of the MainFrame given at
 * construction.
 */
package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class MainFrameItemForwarder implements ItemListener {
    private final MainFrame target;

    MainFrameItemForwarder(MainFrame target) {
        this.target = target;
    }

    public void itemStateChanged(ItemEvent event) {
        target.onItemChanged(event);
    }
}
