/*
 * Stops recording on the shared RecorderPanel.instance when its action fires.
 */
package app.media;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import quicktime.QTException;

//Stops the current recorder panel
class CaptureStopListener  implements ActionListener {
    public void actionPerformed(ActionEvent e) {
        try {
            // Relies on a CaptureStartListener action having set RecorderPanel.instance first.
            RecorderPanel.instance.stopIfRecording();
        } catch (QTException ex) {
            ex.printStackTrace();
        }
    }
}
