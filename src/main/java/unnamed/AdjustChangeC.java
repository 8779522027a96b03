/*
 * Routes each change event to the owning SizeDialog's onKeepRatioChanged, so the dialog handles
 * the update itself.
 */
package unnamed;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class AdjustChangeC implements ChangeListener {

    private final SizeDialog owner;

    AdjustChangeC(SizeDialog owner) {

        this.owner = owner;
    }

    public void stateChanged(ChangeEvent e) {

        owner.onKeepRatioChanged(e);
    }


}
