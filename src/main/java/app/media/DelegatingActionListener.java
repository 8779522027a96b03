package app.media;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

//Delegate action events back to the app object
class DelegatingActionListener  implements ActionListener {
    private final ComponentHandler app;
    DelegatingActionListener(ComponentHandler app) {
        this.app = app;
    }
    public void actionPerformed(ActionEvent e) {
        app.handleAction(e);
    }
}
