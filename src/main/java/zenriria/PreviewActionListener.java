/*
 * Forwards each action event it receives, unchanged, to the frame export window's onPreview
 * method.
 */
package zenriria;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Holds the window that each action event is handed to.
 */
class PreviewActionListener implements ActionListener {
    private final FrameExportWindow target;

    PreviewActionListener(FrameExportWindow target) {
        this.target = target;
    }

    public void actionPerformed(ActionEvent e) {
        target.onPreview(e);
    }
}
