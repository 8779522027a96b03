package app.media;

import javax.swing.SwingUtilities;

import quicktime.app.sg.SGCaptureCallback;
import quicktime.app.sg.SGDrawer;

//Disposes the handler's window once the capture has finished
class CaptureFinishCallback  implements SGCaptureCallback {
    private final ComponentHandler app;
    CaptureFinishCallback(ComponentHandler app) {
        this.app = app;
    }
    public void finish(SGDrawer cd) {
        // All Swing components should be manipulated on the Swing
        // event dispatch thread.
        
        SwingUtilities.invokeLater(new
                DisposeRunnable(this)
                );
    }
    static ComponentHandler getApp(CaptureFinishCallback callback) {
        return callback.app;
    }
}
