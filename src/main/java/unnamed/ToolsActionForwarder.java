/*
 * Action listener that hands each ActionEvent, unchanged, to onTools of the MainFrame given at
 * construction.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ToolsActionForwarder implements ActionListener {
    private final MainFrame target;

    ToolsActionForwarder(MainFrame target) {
        this.target = target;
    }

    public void actionPerformed(ActionEvent event) {
        target.onTools(event);
    }
}
