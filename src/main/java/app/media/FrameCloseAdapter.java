package app.media;

import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

//Close the window when the close box is clicked
class FrameCloseAdapter extends WindowAdapter {
    private final Frame frame;
    FrameCloseAdapter(Frame frame) {
        this.frame = frame;
    }
    public void windowClosing(WindowEvent e) {
        frame.setVisible(false);
        frame.dispose();
        System.exit(0);    // Exit the application
    }
}
