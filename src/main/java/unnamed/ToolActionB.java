/*
 * Forwards every action event to the owning SetupDialog's submit, passing the event through
 * unchanged.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ToolActionB implements ActionListener {

    private final SetupDialog owner;

    ToolActionB(SetupDialog owner) {

        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {

        owner.submit(e);
    }


}
