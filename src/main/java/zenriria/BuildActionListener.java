/*
 * Forwards each action event it receives, unchanged, to the frame export window's onBuild method.
 */
package zenriria;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Holds the window that each action event is handed to.
 */
class BuildActionListener implements ActionListener {
    private final FrameExportWindow target;

    BuildActionListener(FrameExportWindow target) {
        this.target = target;
    }

    public void actionPerformed(ActionEvent e) {
        target.onBuild(e);
    }
}
