/*
 * Forwards each action event it receives, unchanged, to the frame export window's extractFrames
 * method.
 */
package zenriria;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Holds the window that each action event is handed to.
 */
class ExportActionListener implements ActionListener {
    private final FrameExportWindow target;

    ExportActionListener(FrameExportWindow target) {
        this.target = target;
    }

    public void actionPerformed(ActionEvent e) {
        target.extractFrames(e);
    }
}
