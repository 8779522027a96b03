/*
 * Forwards every action event to the owning InfoDialog's confirm, passing the event through
 * unchanged.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OptionActionA implements ActionListener {

    private final InfoDialog owner;

    OptionActionA(InfoDialog owner) {

        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {

        owner.confirm(e);
    }


}
