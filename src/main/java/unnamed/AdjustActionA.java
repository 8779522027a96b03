/*
 * Forwards every action event to the owning SizeDialog's onOk, passing the event through
 * unchanged.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AdjustActionA implements ActionListener {

    private final SizeDialog owner;

    AdjustActionA(SizeDialog owner) {

        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {

        owner.onOk(e);
    }


}
