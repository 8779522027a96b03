/*
 * Action listener that hands each ActionEvent, unchanged, to onSettings of the MainFrame it was
 * given at construction.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SettingsActionForwarder implements ActionListener {
    private final MainFrame target;

    SettingsActionForwarder(MainFrame target) {
        this.target = target;
    }

    public void actionPerformed(ActionEvent event) {
        target.onSettings(event);
    }
}
