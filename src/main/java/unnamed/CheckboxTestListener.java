/*
 * Each click samples the held checkbox's current state and hands it to
 * PageRenderer.launchExternalDemo, which launches the renderer executable directly.
 */
package unnamed;

import java.awt.Checkbox;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Runs the external process renderer demo
 *
 */

class CheckboxTestListener implements ActionListener
{
    private final Checkbox checkbox;

    CheckboxTestListener(Checkbox checkbox)
    {
        this.checkbox = checkbox;
    }

    public void actionPerformed(ActionEvent ae)
    {
        PageRenderer.launchExternalDemo(checkbox.getState());
    }
}
