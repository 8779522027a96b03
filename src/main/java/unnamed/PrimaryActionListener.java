/*
 * Forwards each action event it receives to onRefresh of the ToolbarPanel given at construction.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PrimaryActionListener implements ActionListener {
    private final ToolbarPanel target;

    PrimaryActionListener(ToolbarPanel target) {
        this.target = target;
    }

    public void actionPerformed(ActionEvent event) {
        this.target.onRefresh(event);
    }
}
