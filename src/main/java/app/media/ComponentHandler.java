package app.media;

import java.awt.Button;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;

import quicktime.QTException;

/**
 * A window that records from the camera: the preview starts when it opens, its button records,
 * and it closes itself when the recording is done.
 */
class ComponentHandler extends JFrame {
    RecorderPanel panel = new RecorderPanel();
    Button recordButton = new Button();

    ComponentHandler() {
        getContentPane().setLayout(new FlowLayout());
        getContentPane().add(panel);
        getContentPane().add(recordButton);
        recordButton.addActionListener(new DelegatingActionListener(this));
        addWindowListener(new OpenedAdapter(this));
        addWindowListener(new ClosingAdapter(this));
        pack();
    }

    void onOpened(WindowEvent e) {
        try {
            panel.setupPreview();
        } catch (QTException ex) {
            ex.printStackTrace();
        }
    }

    /** Records until stopped; the window closes when the recording ends. */
    void handleAction(ActionEvent e) {
        try {
            panel.setCaptureCallback(new CaptureFinishCallback(this));
            panel.recordUnlimited("");
        } catch (QTException ex) {
            ex.printStackTrace();
        }
    }

    void onClosing(WindowEvent e) {
        panel.release();
        dispose();
    }
}
