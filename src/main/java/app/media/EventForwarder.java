/*
 * Adapts an ActionListener callback into a call to the dialog's onStart, passing each ActionEvent
 * through unchanged.
 */
package app.media;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EventForwarder implements ActionListener {
    private final ExtractDialog target;

    EventForwarder(final ExtractDialog r) {
        target = r;
    }

    public void actionPerformed(final ActionEvent ae) {
        target.onStart(ae);
    }
}
