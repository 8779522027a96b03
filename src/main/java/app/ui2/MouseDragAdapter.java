package app.ui2;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

class MouseDragAdapter extends MouseMotionAdapter {
    private final Settings progressDialog;

    MouseDragAdapter(Settings progressDialog) {
        this.progressDialog = progressDialog;
    }

    public void mouseDragged(MouseEvent evt) {
        progressDialog.handleMouseDragged(evt);
    }
}
