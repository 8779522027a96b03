package app.media;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import quicktime.QTException;

// The test window's button: records into the output file, or stops a running recording
class CdComponentListener implements ActionListener {
    public void actionPerformed(ActionEvent e) {
        RecorderPanel panel = RecorderPanel.instance;
        if (panel == null) {
            return;
        }
        try {
            if (panel.isRecording()) {
                panel.stopIfRecording();
            } else {
                panel.recordUnlimited("");
            }
        } catch (QTException ex) {
            ex.printStackTrace();
        }
    }
}
