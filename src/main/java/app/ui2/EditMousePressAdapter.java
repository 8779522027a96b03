package app.ui2;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class EditMousePressAdapter extends MouseAdapter {
    private final Settings progressDialog;

    EditMousePressAdapter(Settings progressDialog) {
        this.progressDialog = progressDialog;
    }

    public void mousePressed(MouseEvent evt) {
        progressDialog.handleMousePressed(evt);
    }
}
