/*
 * Item listener that hands each ItemEvent, unchanged, to onItemChanged of the ExportPanel it was
 * given at construction.
 */
package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ExportPanelItemForwarder implements ItemListener {
    private final ExportPanel target;

    ExportPanelItemForwarder(ExportPanel target) {
        this.target = target;
    }

    public void itemStateChanged(ItemEvent event) {
        target.onItemChanged(event);
    }
}
