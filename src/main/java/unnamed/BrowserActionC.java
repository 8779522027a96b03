/*
 * Routes each action event to the owning ThumbnailDialog's onRestart; the dialog reference is
 * fixed at construction.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class BrowserActionC implements ActionListener {

    private final ThumbnailDialog owner;

    BrowserActionC(ThumbnailDialog owner) {

        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {

        owner.onRestart(e);
    }


}
