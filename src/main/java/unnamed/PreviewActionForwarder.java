/*
 * Action listener that hands each ActionEvent, unchanged, to onPreview of the MainFrame given at
 * construction.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PreviewActionForwarder implements ActionListener {
    private final MainFrame target;

    PreviewActionForwarder(MainFrame target) {
        this.target = target;
    }

    public void actionPerformed(ActionEvent event) {
        target.onPreview(event);
    }
}
