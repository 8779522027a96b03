/*
 * Each click passes the checkbox's current state and the stored frame to
 * PageRenderer.launchDialogDemo, which in turn hands that frame to the capture dialog's
 * constructor as its owner.
 */
package unnamed;

import java.awt.Checkbox;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards a dialog-based renderer demo
 *
 */

class FrameRunListener implements ActionListener
{
    private final Frame frame;
    private final Checkbox checkbox;

    FrameRunListener(Checkbox checkbox, Frame frame)
    {
        this.checkbox = checkbox;
        this.frame = frame;
    }

    public void actionPerformed(ActionEvent ae)
    {
        PageRenderer.launchDialogDemo(checkbox.getState(), frame);
    }
}
