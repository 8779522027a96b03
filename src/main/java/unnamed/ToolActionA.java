/*
 * Forwards every action event to the owning SetupDialog's closeWindow, passing the event through
 * unchanged.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ToolActionA implements ActionListener {

    private final SetupDialog owner;

    ToolActionA(SetupDialog owner) {

        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {

        owner.closeWindow(e);
    }


}
