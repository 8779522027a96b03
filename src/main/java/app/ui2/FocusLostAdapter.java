package app.ui2;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class FocusLostAdapter extends FocusAdapter {
    private final ProgressDialog progressDialog;

    FocusLostAdapter(ProgressDialog progressDialog) {
        this.progressDialog = progressDialog;
    }

    public void focusLost(FocusEvent evt) {
        progressDialog.handleFocusLost(evt);
    }
}
