package unnamed;

import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

/**
 * Forwards scrollbar adjustments to the owner.
 */
class ScrollChangeListener implements AdjustmentListener
{

    /**
     * Where this listener's callback lives.
     */
    private final SettingsPanel owner;

    /**
     * Creates a listener that gets called back from
     * the specified owner.
     */
    ScrollChangeListener(SettingsPanel owner)
    {
        this.owner = owner;
    }

    /**
     *  Called back when the scrollbar value changes.
     */
    public void adjustmentValueChanged(AdjustmentEvent evt)
    {
        owner.onMaxScroll(evt);
    }

}
