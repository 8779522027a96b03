/*
 * Adjustment listener that hands each AdjustmentEvent, unchanged, to onScrollChanged of the
 * MainFrame it was given at construction.
 */
package unnamed;

import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

class MainFrameAdjustmentForwarder implements AdjustmentListener {
    private final MainFrame target;

    MainFrameAdjustmentForwarder(MainFrame target) {
        this.target = target;
    }

    public void adjustmentValueChanged(AdjustmentEvent event) {
        target.onScrollChanged(event);
    }
}
