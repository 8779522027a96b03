/*
 * Action listener that hands each ActionEvent, unchanged, to onZoom of the MainFrame given at
 * construction.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ZoomActionForwarder implements ActionListener {
    private final MainFrame target;

    ZoomActionForwarder(MainFrame target) {
        this.target = target;
    }

    public void actionPerformed(ActionEvent event) {
        target.onZoom(event);
    }
}
