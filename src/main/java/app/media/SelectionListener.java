/*
 * Passes each item event on to the SettingsPanel given at construction by calling its
 * onPresetChanged; it keeps no state.
 */
package app.media;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class SelectionListener implements ItemListener {
    private final SettingsPanel target;

    SelectionListener(SettingsPanel target) {
        this.target = target;
    }

    public void itemStateChanged(ItemEvent e) {
        target.onPresetChanged(e);
    }
}
