/*
 * Forwards every action event to the owning ExportPanel's export method, passing the event through
 * unchanged.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ExportActionB implements ActionListener {

    private final ExportPanel owner;

    ExportActionB(ExportPanel owner) {

        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {

        owner.export(e);
    }


}
