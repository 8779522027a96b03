/*
 * Forwards every action event to the owning ExportPanel's close method, passing the event through
 * unchanged.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ExportActionC implements ActionListener {

    private final ExportPanel owner;

    ExportActionC(ExportPanel owner) {

        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {

        owner.close(e);
    }


}
