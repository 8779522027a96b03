/*
 * Routes each action event to the owning ThumbnailDialog's onStop; the dialog reference is fixed
 * at construction.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class BrowserActionB implements ActionListener {

    private final ThumbnailDialog owner;

    BrowserActionB(ThumbnailDialog owner) {

        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {

        owner.onStop(e);
    }


}
