package app.ui2;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class FocusGainAdapter extends FocusAdapter {
    private final Settings progressDialog;

    FocusGainAdapter(Settings progressDialog) {
        this.progressDialog = progressDialog;
    }

    public void focusGained(FocusEvent evt) {
        progressDialog.handleFocusGained(evt);
    }
}
