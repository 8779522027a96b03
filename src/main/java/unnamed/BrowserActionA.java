/*
 * Routes each action event to the owning ThumbnailDialog's onStart; the dialog reference is fixed
 * at construction.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class BrowserActionA implements ActionListener {

    private final ThumbnailDialog owner;

    BrowserActionA(ThumbnailDialog owner) {

        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {

        owner.onStart(e);
    }


}
