/*
 * Forwards each action event it receives, unchanged, to the movie export dialog's onStart method.
 */
package zenriria;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Holds the dialog that each action event is handed to.
 */
class PlayAction implements ActionListener {
    private final MovieExportDialog target;

    PlayAction(MovieExportDialog target) {
        this.target = target;
    }

    public void actionPerformed(ActionEvent e) {
        target.onStart(e);
    }
}
