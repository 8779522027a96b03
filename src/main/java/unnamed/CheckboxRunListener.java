/*
 * Each click reads the checkbox's state at that moment, not at construction, and passes it to
 * PageRenderer.launchDispatchDemo.
 */
package unnamed;

import java.awt.Checkbox;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Runs the dispatching renderer demo
 *
 */

class CheckboxRunListener implements ActionListener
{
    /**
     * The checkbox whose state picks the demo mode.
     */
    private final Checkbox checkbox;

    CheckboxRunListener(Checkbox checkbox)
    {
        this.checkbox = checkbox;
    }

    public void actionPerformed(ActionEvent ae)
    {
        PageRenderer.launchDispatchDemo(checkbox.getState());
    }
}
