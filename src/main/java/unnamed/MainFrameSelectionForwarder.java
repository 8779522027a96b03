/*
 * List selection listener that hands each ListSelectionEvent, unchanged, to onSelectionChanged of
 * the MainFrame it was given at construction.
 */
package unnamed;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class MainFrameSelectionForwarder implements ListSelectionListener {
    private final MainFrame target;

    MainFrameSelectionForwarder(MainFrame target) {
        this.target = target;
    }

    public void valueChanged(ListSelectionEvent event) {
        target.onSelectionChanged(event);
    }
}
