/*
 * Forwards every item event to the settings panel's onPresetChanged method, for selection and
 * deselection alike.
 */
package zenriria;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Holds the settings panel that is notified of item changes.
 */
class PresetItemListener implements ItemListener {
    private final SettingsPanel target;

    PresetItemListener(SettingsPanel target) {
        this.target = target;
    }

    public void itemStateChanged(ItemEvent e) {
        target.onPresetChanged(e);
    }
}
