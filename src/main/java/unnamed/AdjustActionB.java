/*
 * Forwards every action event to the owning SizeDialog's onCancel, passing the event through
 * unchanged.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AdjustActionB implements ActionListener {

    private final SizeDialog owner;

    AdjustActionB(SizeDialog owner) {

        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {

        owner.onCancel(e);
    }


}
