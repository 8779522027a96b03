package app.ui2;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class EditKeyPressAdapter extends KeyAdapter {
    private final Settings progressDialog;

    EditKeyPressAdapter(Settings progressDialog) {
        this.progressDialog = progressDialog;
    }

    public void keyPressed(KeyEvent evt) {
        progressDialog.handleKeyPressed(evt);
    }
}
