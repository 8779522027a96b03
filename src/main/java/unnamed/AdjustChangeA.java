/*
 * Routes each change event to the owning SizeDialog's onWidthChanged, so the dialog handles the
 * update itself.
 */
package unnamed;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class AdjustChangeA implements ChangeListener {

    private final SizeDialog owner;

    AdjustChangeA(SizeDialog owner) {

        this.owner = owner;
    }

    public void stateChanged(ChangeEvent e) {

        owner.onWidthChanged(e);
    }


}
