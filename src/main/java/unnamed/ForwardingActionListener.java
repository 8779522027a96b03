/*
 * Relays every action event it receives, unchanged, to the onButtonClicked method of the panel
 * given at construction.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards button events to a labeled button panel
 *
 */

class ForwardingActionListener implements ActionListener
{
    private final LabeledButtonPanel panel;

    ForwardingActionListener(LabeledButtonPanel panel)
    {
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent ae)
    {
        panel.onButtonClicked(ae);
    }
}
