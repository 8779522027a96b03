/*
 * Forwards each action event it receives to onToolAction of the ToolbarPanel given at
 * construction.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SecondaryActionListener implements ActionListener {
    private final ToolbarPanel target;

    SecondaryActionListener(ToolbarPanel target) {
        this.target = target;
    }

    public void actionPerformed(ActionEvent event) {
        this.target.onToolAction(event);
    }
}
