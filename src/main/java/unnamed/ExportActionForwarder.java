/*
 * Action listener that hands each ActionEvent, unchanged, to onExport of the MainFrame given at
 * construction.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ExportActionForwarder implements ActionListener {
    private final MainFrame target;

    ExportActionForwarder(MainFrame target) {
        this.target = target;
    }

    public void actionPerformed(ActionEvent event) {
        target.onExport(event);
    }
}
