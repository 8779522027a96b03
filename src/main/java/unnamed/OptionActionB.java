/*
 * Forwards every action event to the owning InfoDialog's cancel, passing the event through
 * unchanged.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OptionActionB implements ActionListener {

    private final InfoDialog owner;

    OptionActionB(InfoDialog owner) {

        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {

        owner.cancel(e);
    }


}
