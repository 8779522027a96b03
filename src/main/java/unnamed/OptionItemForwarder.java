/*
 * Item listener that hands each ItemEvent, unchanged, to onOptionChanged of the MainFrame given at
 * construction.
 */
package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class OptionItemForwarder implements ItemListener {
    private final MainFrame target;

    OptionItemForwarder(MainFrame target) {
        this.target = target;
    }

    public void itemStateChanged(ItemEvent event) {
        target.onOptionChanged(event);
    }
}
