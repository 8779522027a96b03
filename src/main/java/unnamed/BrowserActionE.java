/*
 * Routes each action event to the owning ThumbnailDialog's onCancel; the dialog reference is fixed
 * at construction.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class BrowserActionE implements ActionListener {

    private final ThumbnailDialog owner;

    BrowserActionE(ThumbnailDialog owner) {

        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {

        owner.onCancel(e);
    }


}
