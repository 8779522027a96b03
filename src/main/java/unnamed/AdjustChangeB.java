/*
 * Routes each change event to the owning SizeDialog's onFixedChanged, so the dialog handles the
 * update itself.
 */
package unnamed;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class AdjustChangeB implements ChangeListener {

    private final SizeDialog owner;

    AdjustChangeB(SizeDialog owner) {

        this.owner = owner;
    }

    public void stateChanged(ChangeEvent e) {

        owner.onFixedChanged(e);
    }


}
