/*
 * Routes each action event to the owning ThumbnailDialog's onFinish; the dialog reference is fixed
 * at construction.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class BrowserActionF implements ActionListener {

    private final ThumbnailDialog owner;

    BrowserActionF(ThumbnailDialog owner) {

        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {

        owner.onFinish(e);
    }


}
