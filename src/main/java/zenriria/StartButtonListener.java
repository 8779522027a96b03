/*
 * Forwards each action event it receives, unchanged, to the record dialog's onStartClicked method.
 */
package zenriria;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Holds the dialog that each action event is handed to.
 */
class StartButtonListener implements ActionListener {
    private final RecordDialog target;

    StartButtonListener(RecordDialog target) {
        this.target = target;
    }

    public void actionPerformed(ActionEvent e) {
        target.onStartClicked(e);
    }
}
