/*
 * Forwards every action event to the owning SetupDialog's showHelp, passing the event through
 * unchanged.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ToolActionC implements ActionListener {

    private final SetupDialog owner;

    ToolActionC(SetupDialog owner) {

        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {

        owner.showHelp(e);
    }


}
