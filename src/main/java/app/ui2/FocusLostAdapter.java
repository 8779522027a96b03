package app.ui2;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class FocusLostAdapter extends FocusAdapter {
    private final Settings progressDialog;

    FocusLostAdapter(Settings progressDialog) {
        this.progressDialog = progressDialog;
    }

    public void focusLost(FocusEvent evt) {
        progressDialog.handleFocusLost(evt);
    }
}
