package unnamed;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Forwards state changes to the owner.
 */
class ValueChangeListener implements ChangeListener
{

    /**
     * Where this listener's callback lives.
     */
    private final SettingsPanel owner;

    /**
     * Creates a listener that gets called back from
     * the specified owner.
     */
    ValueChangeListener(SettingsPanel owner)
    {
        this.owner = owner;
    }

    /**
     *  Called back when the source's state changes.
     */
    public void stateChanged(ChangeEvent ce)
    {
        owner.onSliderChanged(ce);
    }  // end stateChanged()

}
