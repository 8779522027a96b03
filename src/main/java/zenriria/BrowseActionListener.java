/*
 * Forwards each action event it receives, unchanged, to the frame export window's onBrowse method.
 */
package zenriria;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Holds the window that each action event is handed to.
 */
class BrowseActionListener implements ActionListener {
    private final FrameExportWindow target;

    BrowseActionListener(FrameExportWindow target) {
        this.target = target;
    }

    public void actionPerformed(ActionEvent e) {
        target.onBrowse(e);
    }
}
