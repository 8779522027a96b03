/*
 * Routes each action event to the owning ThumbnailDialog's onReset; the dialog reference is fixed
 * at construction.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class BrowserActionD implements ActionListener {

    private final ThumbnailDialog owner;

    BrowserActionD(ThumbnailDialog owner) {

        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {

        owner.onReset(e);
    }


}
